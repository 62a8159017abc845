/*
 * Describes one image entry by its url, two boolean flags and a whole-second count, and is
 * serializable so instances can go through Java serialization.
 */
package com.ixvera.partypark.bean;

import java.io.Serializable;

public class BurnImgBean implements Serializable {

    private String url;
    /**
     * Setters drop the is prefix (setBurn, setSlide), so JavaBeans introspection sees properties
     * named burn and slide, not isBurn and isSlide.
     */
    private boolean isBurn;
    private boolean isSlide;
    private int burnSecond;

    public boolean isSlide() {
        return isSlide;
    }

    public void setSlide(boolean slide) {
        isSlide = slide;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isBurn() {
        return isBurn;
    }

    public void setBurn(boolean burn) {
        isBurn = burn;
    }

    public int getBurnSecond() {
        return burnSecond;
    }

    public void setBurnSecond(int burnSecond) {
        this.burnSecond = burnSecond;
    }
}
