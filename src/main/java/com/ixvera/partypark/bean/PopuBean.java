/*
 * Holds a name fixed at construction and a checked flag that can change later; there is no setter
 * for name.
 */
package com.ixvera.partypark.bean;

public class PopuBean {
    private String name;
    private boolean checked;

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Both values come only from here, and name cannot change afterwards.
     */
    public PopuBean(String name, boolean checked) {
        this.name = name;
        this.checked = checked;
    }
}
