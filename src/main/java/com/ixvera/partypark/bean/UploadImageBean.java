/*
 * Holds an id and path pair, both Strings; PicImageBean extends it without adding members, so both
 * types share exactly these two fields.
 */
package com.ixvera.partypark.bean;

public class UploadImageBean {
    private String id;
    private String path;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
