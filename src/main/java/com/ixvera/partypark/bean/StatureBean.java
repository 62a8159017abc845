/*
 * Holds a name and a selector flag; the flag starts false and changes only through setSelector, so
 * selection is tracked per object, not across a list.
 */
package com.ixvera.partypark.bean;

public class StatureBean {
    private String name;
    private boolean selector;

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
}
