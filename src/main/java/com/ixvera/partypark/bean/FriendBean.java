/*
 * Acts only as a namespace for DataBean, which reuses the HomeListBean.DataBean user row
 * unchanged.
 */
package com.ixvera.partypark.bean;

public class FriendBean {
    public static class DataBean extends HomeListBean.DataBean {
    }
}
