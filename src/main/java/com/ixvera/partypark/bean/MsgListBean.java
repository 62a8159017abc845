/*
 * Wraps a list of message rows under data. Each row carries String ids and a title, an int
 * msg_dynamic_type, a user in the HomeListBean.DataBean shape, and an optional application object
 * with verify_id plus int is_my_app, type and status. Nested objects are plain references, so a
 * row without an application returns null from getApplication().
 */
package com.ixvera.partypark.bean;

import java.util.List;

public class MsgListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String create_time;
        /**
         * class_id and to_user_id are Strings like id, and no link between them is enforced here.
         */
        private String class_id;
        private String to_user_id;
        /**
         * An int code that defaults to 0; no constants for it are defined here.
         */
        private int msg_dynamic_type;
        /**
         * The user attached to the row, in the shared user-row shape.
         */
        private HomeListBean.DataBean user;
        /**
         * Null unless set; check it before reading its fields.
         */
        private ApplicationBean application;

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

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getTo_user_id() {
            return to_user_id;
        }

        public void setTo_user_id(String to_user_id) {
            this.to_user_id = to_user_id;
        }

        public int getMsg_dynamic_type() {
            return msg_dynamic_type;
        }

        public void setMsg_dynamic_type(int msg_dynamic_type) {
            this.msg_dynamic_type = msg_dynamic_type;
        }

        public HomeListBean.DataBean getUser() {
            return user;
        }

        public void setUser(HomeListBean.DataBean user) {
            this.user = user;
        }

        public ApplicationBean getApplication() {
            return application;
        }

        public void setApplication(ApplicationBean application) {
            this.application = application;
        }

        /**
         * Its three int fields all read 0 until set, so a zero status cannot be told apart from an
         * unset one.
         */
        public static class ApplicationBean {
            /**
             * A String, unlike the int fields beside it.
             */
            private String verify_id;
            private int is_my_app;
            /**
             * Shares its name with UserMainBean.AlbumListBean's type field, but the two are
             * unrelated ints.
             */
            private int type;
            private int status;

            public String getVerify_id() {
                return verify_id;
            }

            public void setVerify_id(String verify_id) {
                this.verify_id = verify_id;
            }

            public int getIs_my_app() {
                return is_my_app;
            }

            public void setIs_my_app(int is_my_app) {
                this.is_my_app = is_my_app;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
