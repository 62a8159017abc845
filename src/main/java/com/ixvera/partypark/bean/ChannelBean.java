/*
 * Holds a channel list under data. Each DataBean carries the id, user_id, im, is_unlock, price,
 * title and img values, plus a nested UserBean with id, head_img and user_nickname.
 * ChannelListAdapter reads img, title, price and the user's head_img and nickname. Both nested
 * classes are Serializable, so a row can go into Intent extras or a Bundle.
 */
package com.ixvera.partypark.bean;

import java.io.Serializable;
import java.util.List;

public class ChannelBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private String user_id;
        private String im;
        /**
         * A raw int that stays 0 until it is set.
         */
        private int is_unlock;
        /**
         * Kept as a String; the list adapter shows "0.00" when it is empty or the text "null".
         */
        private String price;
        private String title;
        private String img;
        /**
         * Serializing a DataBean also serializes this field, so UserBean must be Serializable too,
         * or serialization throws NotSerializableException.
         */
        private UserBean user;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getIm() {
            return im;
        }

        public void setIm(String im) {
            this.im = im;
        }

        public int getIs_unlock() {
            return is_unlock;
        }

        public void setIs_unlock(int is_unlock) {
            this.is_unlock = is_unlock;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public static class UserBean implements Serializable {
            private int id;
            private String head_img;
            private String user_nickname;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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
        }
    }
}
