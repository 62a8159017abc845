package com.ixvera.partypark.ui.mine.bean;

/**
 * The mine screen's name for the logged-in user's profile; the fields live in bean.UserInfoBean.
 */
public class UserInfoBean extends com.ixvera.partypark.bean.UserInfoBean {
}
