/*
 * Wraps a list of feed entries under data. Each entry holds its own id, an owner id, a nested user
 * row, text, an image list, optional video strings, counters and coordinates. Nothing here fills
 * in, derives or checks any value, so every getter returns whatever was last set, and unset
 * references stay null.
 */
package com.ixvera.partypark.bean;

import java.util.List;

public class DynamicsListBean {
    /**
     * Null until set, which is a different case from an empty list for callers.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String user_id;
        /**
         * Nested author in the HomeListBean.DataBean shape; user_id is a separate String beside
         * it, and nothing here keeps the two consistent.
         */
        private HomeListBean.DataBean user;
        /**
         * Held alongside the nested user's own sex field; both are ints and nothing here syncs
         * them.
         */
        private int sex;
        /**
         * Image strings; null when unset and possibly empty, so check both before reading the
         * first element.
         */
        private List<String> images;
        /**
         * video_url and video_image are independent Strings, and nothing here requires one when
         * the other is present.
         */
        private String video_url;
        private String video_image;
        /**
         * An int flag rather than a boolean; a newly constructed entry reads 0 until it is set.
         */
        private int is_like;
        private String create_time;
        private String content;
        /**
         * A String, not a number, so a local increment means parsing, adding and writing back,
         * e.g. "12" becomes "13".
         */
        private String zan_count;
        /**
         * An int flag stored next to comment_count; it defaults to 0.
         */
        private int is_comment;
        /**
         * A String count, handled the same way as zan_count.
         */
        private String comment_count;
        /**
         * lat and lon are Strings; Double.parseDouble("31.2") yields 31.2, but null throws
         * NullPointerException and non-numeric text throws NumberFormatException, so guard the
         * parse.
         */
        private String lat;
        private String lon;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public HomeListBean.DataBean getUser() {
            return user;
        }

        public void setUser(HomeListBean.DataBean user) {
            this.user = user;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getVideo_image() {
            return video_image;
        }

        public void setVideo_image(String video_image) {
            this.video_image = video_image;
        }

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getZan_count() {
            return zan_count;
        }

        public void setZan_count(String zan_count) {
            this.zan_count = zan_count;
        }

        public int getIs_comment() {
            return is_comment;
        }

        public void setIs_comment(int is_comment) {
            this.is_comment = is_comment;
        }

        public String getComment_count() {
            return comment_count;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }
    }
}
