/*
 * Builds a detailed record by extending ActivityListBean.DataBean, so it keeps every inherited
 * field and adds contact text, an int is_by, a sign-up list and a comment list. Each comment
 * carries its own author and its own list of replies. Comments and replies both implement
 * ITypeItem with fixed type codes, so they can share one list and still be told apart. Sign-up
 * entries reuse the user-row shape of HomeListBean.DataBean unchanged.
 */
package com.ixvera.partypark.bean;

import java.util.List;

/**
 * One post or event in full, with its sign-ups and comments.
 */
public class DynamicsDetailBean extends ActivityListBean.DataBean {
    private String contact_details;
    private int is_by;
    /**
     * Elements are SignUpBean, which adds nothing to HomeListBean.DataBean, so each sign-up
     * exposes exactly the user-row getters.
     */
    private List<SignUpBean> sign_up;
    /**
     * Null until set, which differs from an empty list; check for null before iterating.
     */
    private List<CommentBean> comment;

    public String getContact_details() {
        return contact_details;
    }

    public void setContact_details(String contact_details) {
        this.contact_details = contact_details;
    }

    public int getIs_by() {
        return is_by;
    }

    public void setIs_by(int is_by) {
        this.is_by = is_by;
    }

    public List<SignUpBean> getSign_up() {
        return sign_up;
    }

    public void setSign_up(List<SignUpBean> sign_up) {
        this.sign_up = sign_up;
    }

    public List<CommentBean> getComment() {
        return comment;
    }

    public void setComment(List<CommentBean> comment) {
        this.comment = comment;
    }

    /**
     * A top-level comment; its replies stay nested in the reply list rather than being flattened
     * into the comment list.
     */
    public static class CommentBean implements ITypeItem {
        private String id;
        private String content;
        /**
         * The comment's author, in the same user-row shape used across the other beans.
         */
        private HomeListBean.DataBean user;
        private List<ReplyComment> reply;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public HomeListBean.DataBean getUser() {
            return user;
        }

        public void setUser(HomeListBean.DataBean user) {
            this.user = user;
        }

        public List<ReplyComment> getReply() {
            return reply;
        }

        public void setReply(List<ReplyComment> reply) {
            this.reply = reply;
        }

        @Override
        public int getType() {
            // Fixed at 0 for every comment; this is what separates a comment from a ReplyComment,
            // which reports 1, when both are handled as ITypeItem.
            return 0;
        }

        /**
         * A reply holds only its content text and has no id or author field of its own.
         */
        public static class ReplyComment implements ITypeItem {
            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            @Override
            public int getType() {
                // Fixed at 1 for every reply, the counterpart of CommentBean's 0.
                return 1;
            }
        }
    }

    /**
     * Declares no members; it only gives the sign-up list its own element type.
     */
    public static class SignUpBean extends HomeListBean.DataBean {
    }
}
