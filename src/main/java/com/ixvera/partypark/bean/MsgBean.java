/*
 * Holds a name, an int msg_type and a nested new_msg that carries a title, a create_time String
 * and an int count. new_msg stays null until set, so code reading its count or title must check it
 * first.
 */
package com.ixvera.partypark.bean;

public class MsgBean {
    private String name;
    /**
     * A bare int code; this class defines no constants for it.
     */
    private int msg_type;
    private NewMsgBean new_msg;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public NewMsgBean getNew_msg() {
        return new_msg;
    }

    public void setNew_msg(NewMsgBean new_msg) {
        this.new_msg = new_msg;
    }

    public static class NewMsgBean {
        private String title;
        private String create_time;
        /**
         * Reads 0 when never set.
         */
        private int count;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
