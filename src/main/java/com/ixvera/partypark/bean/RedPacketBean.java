/*
 * Packs an id, a money amount and a name, all strings, set once in the constructor and exposed
 * through getters only.
 */
package com.ixvera.partypark.bean;

import com.ixvera.partypark.base.BasicBean;

public class RedPacketBean extends BasicBean {
    private String em_red_id;
    private String em_red_money;
    private String em_red_name;

    /**
     * Declaring only this constructor removes the implicit no-argument one, so every instance
     * needs all three values up front.
     */
    public RedPacketBean(String em_red_id, String em_red_money, String em_red_name) {
        this.em_red_id = em_red_id;
        this.em_red_money = em_red_money;
        this.em_red_name = em_red_name;
    }

    public String getEm_red_id() {
        return em_red_id;
    }

    public String getEm_red_money() {
        return em_red_money;
    }

    public String getEm_red_name() {
        return em_red_name;
    }
}
