/*
 * Holds a single name String, which is null until setName is called.
 */
package com.ixvera.partypark.bean;

public class RightBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
