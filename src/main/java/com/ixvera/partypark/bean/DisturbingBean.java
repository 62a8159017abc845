/*
 * Holds two nullable Integer values, my and ta; unboxing a null one into an int throws
 * NullPointerException.
 */
package com.ixvera.partypark.bean;

import java.io.Serializable;

public class DisturbingBean implements Serializable {
    private Integer my;
    private Integer ta;

    public Integer getMy() {
        return my;
    }

    public void setMy(Integer my) {
        this.my = my;
    }

    public Integer getTa() {
        return ta;
    }

    public void setTa(Integer ta) {
        this.ta = ta;
    }
}
