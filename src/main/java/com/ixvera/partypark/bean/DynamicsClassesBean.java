/*
 * Holds one selectable entry made of an id, a name, an image string and a selected flag; the flag
 * lives only in this object and stays false until setSelector(true) is called.
 */
package com.ixvera.partypark.bean;

public class DynamicsClassesBean {
    private String id;
    private String name;
    private String img;
    private boolean selector;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public boolean isSelector() {
        return selector;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }
}
