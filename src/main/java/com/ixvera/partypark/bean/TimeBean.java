/*
 * Holds a name, a selector flag that starts false, and a time String; only setSelector changes the
 * flag, so selection is tracked per object.
 */
package com.ixvera.partypark.bean;

public class TimeBean {
    private String name;
    private boolean selector;
    private String time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelector() {
        return selector;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
