/*
 * Holds a text String and a list of entries, each an id and title pair. The list is null until
 * set, so callers must check it before iterating.
 */
package com.ixvera.partypark.bean;

import java.util.List;

public class ReportBean {
    private String text;
    private List<ListBean> list;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Each entry's id and title are independent Strings, and nothing here checks that ids are
     * unique.
     */
    public static class ListBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
