/*
 * Data holder for a wallet: an int id plus money and add_money, both kept as text with no parsing,
 * checks or defaults beyond null.
 */
package com.ixvera.partypark.bean;

public class WalletBean {
    private int id;
    private String money;
    private String add_money;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getAdd_money() {
        return add_money;
    }

    public void setAdd_money(String add_money) {
        this.add_money = add_money;
    }
}
