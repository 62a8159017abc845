/*
 * Plain data holder for one VIP plan: an int id and four text fields, each with a getter and
 * setter, with no logic or checks.
 */
package com.ixvera.partypark.bean;

public class VipBean {
    private int id;
    private String name;
    private String time_month;
    /**
     * Price stays text as received; nothing here parses it, so any arithmetic or formatting falls
     * to the caller.
     */
    private String price;
    private String description;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime_month() {
        return time_month;
    }

    public void setTime_month(String time_month) {
        this.time_month = time_month;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
