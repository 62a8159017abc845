/*
 * Single-field bean carrying one banner's thumb string.
 */
package com.ixvera.partypark.bean;

public class BannerList {
    private String thumb;

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
