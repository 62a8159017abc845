/*
 * Holds a page of event rows under data. Each DataBean inherits every field of
 * DynamicsListBean.DataBean and adds theme, description, cate_name, time, sign_up_num, is_sign_up
 * and a list of HobbyBean entries.
 */
package com.ixvera.partypark.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ActivityListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * An event post: a dynamics row plus the event fields.
     */
    public static class DataBean extends DynamicsListBean.DataBean {
        private String theme;
        private String description;
        private String cate_name;
        private String time;
        /**
         * Kept as a String, so any arithmetic must parse it first.
         */
        private String sign_up_num;
        /**
         * A raw int that stays at Java's default of 0 until it is set.
         */
        private int is_sign_up;
        /**
         * Maps the JSON key "class", a Java reserved word that cannot name a field, onto classX;
         * the getter and setter keep the classX name.
         */
        @JSONField(name = "class")
        private List<HobbyBean> classX;

        public String getTheme() {
            return theme;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCate_name() {
            return cate_name;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getSign_up_num() {
            return sign_up_num;
        }

        public void setSign_up_num(String sign_up_num) {
            this.sign_up_num = sign_up_num;
        }

        public int getIs_sign_up() {
            return is_sign_up;
        }

        public void setIs_sign_up(int is_sign_up) {
            this.is_sign_up = is_sign_up;
        }

        public List<HobbyBean> getClassX() {
            return classX;
        }

        public void setClassX(List<HobbyBean> classX) {
            this.classX = classX;
        }
    }
}
