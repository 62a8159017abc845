/*
 * Wraps one user_info object of type UserInfoBean, which stays null until setUser_info is called.
 */
package com.ixvera.partypark.bean;

public class ThirdUserBean {
    private UserInfoBean user_info;

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }
}
