/*
 * Keeps an order number and a virtual-money amount, both as strings; the amount must be parsed
 * before any numeric use.
 */
package com.ixvera.partypark.bean;

public class GiftBean {

    private String order_no;
    private String user_virtual_money;

    public String getUser_virtual_money() {
        return user_virtual_money;
    }

    public void setUser_virtual_money(String user_virtual_money) {
        this.user_virtual_money = user_virtual_money;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
