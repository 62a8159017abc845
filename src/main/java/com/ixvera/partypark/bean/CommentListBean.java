/*
 * Plain bean with id, name and comment_count as strings, an is_comment int and a selector boolean.
 */
package com.ixvera.partypark.bean;

public class CommentListBean {
    private String id;
    private String name;
    private String comment_count;
    /**
     * A raw int that stays 0 until it is set.
     */
    private int is_comment;
    /**
     * Starts false and changes only through setSelector.
     */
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

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public int getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(int is_comment) {
        this.is_comment = is_comment;
    }

    public boolean isSelector() {
        return selector;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }
}
