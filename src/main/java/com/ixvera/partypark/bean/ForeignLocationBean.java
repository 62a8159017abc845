/*
 * Holds a two-level list of places: a top entry with a short name, a check flag and a list of
 * children, each child having its own id, short name and check flag. Parent and child flags are
 * separate fields and nothing here keeps them in step, so code that checks a parent must update
 * the children itself if they should follow.
 */
package com.ixvera.partypark.bean;

import java.util.List;

public class ForeignLocationBean {
    private String shortname;
    /**
     * Starts false and is independent of every child's check flag.
     */
    private boolean check;
    /**
     * Null when unset; iterate only after a null check.
     */
    private List<ChildBean> child;

    public String getShortname() {
        return shortname;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    public void setChild(List<ChildBean> child) {
        this.child = child;
    }

    /**
     * Unlike the parent, a child has an id, so only the child level can be identified by id here.
     */
    public static class ChildBean {
        private String id;
        private String shortname;
        private boolean check;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getShortname() {
            return shortname;
        }

        public void setShortname(String shortname) {
            this.shortname = shortname;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
