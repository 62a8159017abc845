/*
 * Holds two int binding flags and two money amounts kept as strings; nothing here compares the
 * balance with the minimum.
 */
package com.ixvera.partypark.bean;

public class WithdrawBean {

    /**
     * Unset flags read as 0, the same as an explicit 0.
     */
    private int is_bind_chat;
    private int is_bind_ali;
    /**
     * Compare user_money with min_withdraw_money numerically: as text, "50" sorts after "100", so
     * a string comparison gives the wrong order.
     */
    private String user_money;
    private String min_withdraw_money;

    public int getIs_bind_chat() {
        return is_bind_chat;
    }

    public void setIs_bind_chat(int is_bind_chat) {
        this.is_bind_chat = is_bind_chat;
    }

    public int getIs_bind_ali() {
        return is_bind_ali;
    }

    public void setIs_bind_ali(int is_bind_ali) {
        this.is_bind_ali = is_bind_ali;
    }

    public String getUser_money() {
        return user_money;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

    public String getMin_withdraw_money() {
        return min_withdraw_money;
    }

    public void setMin_withdraw_money(String min_withdraw_money) {
        this.min_withdraw_money = min_withdraw_money;
    }
}
