/*
 * Holds a record of String fields (avatar, several ids, names and a case text) and implements
 * Serializable; since every field is a String, the whole object can be written with Java object
 * serialization.
 */
package com.ixvera.partypark.bean;

import java.io.Serializable;

public class ReferHealthBean implements Serializable {
    private String avatar;
    /**
     * echat_id, id, group_id and patient_id are separate String ids, and nothing here links them.
     */
    private String echat_id;
    private String id;
    private String realname;
    private String nickname;
    private String group_id;
    /**
     * patient_id and c_case have no setters, so within this class they are filled only by code
     * that writes fields directly, such as reflection-based deserializers.
     */
    private String patient_id;
    private String c_case;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEchat_id() {
        return echat_id;
    }

    public void setEchat_id(String echat_id) {
        this.echat_id = echat_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public String getC_case() {
        return c_case;
    }
}
