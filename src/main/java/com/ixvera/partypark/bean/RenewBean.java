/*
 * Pairs a boxed Integer time with a price String; time is null when unset, and unboxing it into an
 * int then throws NullPointerException.
 */
package com.ixvera.partypark.bean;

public class RenewBean {
    private Integer time;
    private String price;

    public Integer getTime() {
        return time;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
