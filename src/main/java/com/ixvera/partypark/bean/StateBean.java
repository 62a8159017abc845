/*
 * Wraps a single int is_flame value, which reads as 0 when never set.
 */
package com.ixvera.partypark.bean;

public class StateBean {

    private int is_flame;

    public int getIs_flame() {
        return is_flame;
    }

    public void setIs_flame(int is_flame) {
        this.is_flame = is_flame;
    }
}
