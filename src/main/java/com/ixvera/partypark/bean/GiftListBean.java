/*
 * Wraps a list of gift entries under data, each holding an int id, an image string, a name and a
 * price kept as text. The list is null until set, and no entry is validated here.
 */
package com.ixvera.partypark.bean;

import java.util.List;

public class GiftListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An int, unlike the String ids in most of the other beans here, so a missing id reads 0.
         */
        private int id;
        private String img;
        private String name;
        /**
         * A String, not a number; parse it before comparing or summing.
         */
        private String price;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
