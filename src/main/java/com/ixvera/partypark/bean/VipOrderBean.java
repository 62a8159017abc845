/*
 * Carries an order serial string, a URL string and an untyped time value; since time is an Object,
 * check its type before casting.
 */
package com.ixvera.partypark.bean;

public class VipOrderBean {

    private String order_sn;
    private String apple_url;
    private Object time;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getApple_url() {
        return apple_url;
    }

    public void setApple_url(String apple_url) {
        this.apple_url = apple_url;
    }

    public Object getTime() {
        return time;
    }

    public void setTime(Object time) {
        this.time = time;
    }
}
