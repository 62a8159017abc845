/*
 * Wraps a list of user rows under data. The nested DataBean is the shared user shape:
 * DynamicsListBean, DynamicsDetailBean comments and MsgListBean all hold it as their user field,
 * and SignUpBean and FriendBean.DataBean extend it without adding members. Any field change here
 * therefore reaches all of those types.
 */
package com.ixvera.partypark.bean;

import java.util.List;

public class HomeListBean {
    /**
     * Null when unset, which is distinct from an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One user row; also the shape of the nested "user" objects in other replies.
     */
    public static class DataBean {
        /**
         * A String id, while PersonageBean uses an int id, so comparing them needs a conversion,
         * e.g. String.valueOf(7) equals "7".
         */
        private String id;
        /**
         * sex and sex_orientation are plain ints that read 0 when never set, so 0 cannot be told
         * apart from absent.
         */
        private int sex;
        private int sex_orientation;
        /**
         * Held as a long, as is last_login_time, so values above Integer.MAX_VALUE (2147483647)
         * fit; this class fixes no unit.
         */
        private long vip_last_time;
        /**
         * is_mike, is_real_person and is_god are int flags, and each reads 0 until set.
         */
        private int is_mike;
        private String head_img;
        private String user_nickname;
        private int is_real_person;
        private int is_god;
        private String city;
        /**
         * A String, so a numeric comparison needs Integer.parseInt, which throws on null or
         * non-digit text.
         */
        private String age;
        private String constellation;
        private String work;
        /**
         * An int that sits next to the String distance; nothing here ties one to the other.
         */
        private int is_distance;
        private String distance;
        /**
         * is_online_time, is_online and is_browse are int flags that default to 0.
         */
        private int is_online_time;
        private int is_online;
        /**
         * A long like vip_last_time; it reads 0 when never set.
         */
        private long last_login_time;
        private int is_browse;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getSex_orientation() {
            return sex_orientation;
        }

        public void setSex_orientation(int sex_orientation) {
            this.sex_orientation = sex_orientation;
        }

        public long getVip_last_time() {
            return vip_last_time;
        }

        public void setVip_last_time(long vip_last_time) {
            this.vip_last_time = vip_last_time;
        }

        public int getIs_mike() {
            return is_mike;
        }

        public void setIs_mike(int is_mike) {
            this.is_mike = is_mike;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public int getIs_real_person() {
            return is_real_person;
        }

        public void setIs_real_person(int is_real_person) {
            this.is_real_person = is_real_person;
        }

        public int getIs_god() {
            return is_god;
        }

        public void setIs_god(int is_god) {
            this.is_god = is_god;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getConstellation() {
            return constellation;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        public String getWork() {
            return work;
        }

        public void setWork(String work) {
            this.work = work;
        }

        public int getIs_distance() {
            return is_distance;
        }

        public void setIs_distance(int is_distance) {
            this.is_distance = is_distance;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public int getIs_online_time() {
            return is_online_time;
        }

        public void setIs_online_time(int is_online_time) {
            this.is_online_time = is_online_time;
        }

        public int getIs_online() {
            return is_online;
        }

        public void setIs_online(int is_online) {
            this.is_online = is_online;
        }

        public long getLast_login_time() {
            return last_login_time;
        }

        public void setLast_login_time(long last_login_time) {
            this.last_login_time = last_login_time;
        }

        public int getIs_browse() {
            return is_browse;
        }

        public void setIs_browse(int is_browse) {
            this.is_browse = is_browse;
        }
    }
}
