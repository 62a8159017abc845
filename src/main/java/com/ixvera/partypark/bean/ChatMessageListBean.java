/*
 * Holds one conversation row for ChatMessageListAdapter: the id, name, avatar, preview content,
 * message_num, message type and time as a long. It also holds chat_type, group_id and the chat
 * SDK's EMConversation.
 */
package com.ixvera.partypark.bean;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

public class ChatMessageListBean {
    private String id;
    private String name;
    private String avatar;
    /**
     * When this is null, the adapter shows a label derived from message_type instead.
     */
    private String content;
    /**
     * Handed to Util.setNumStyle together with tv_num.
     */
    private int message_num;
    private EMMessage.Type message_type;
    /**
     * Passed unchanged to Util.getStandardDate for display.
     */
    private long time;
    private int chat_type;
    /**
     * Stores the conversation object itself, so reads go to that live object rather than to a
     * snapshot.
     */
    private EMConversation conversation;
    private String group_id;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMessage_num() {
        return message_num;
    }

    public void setMessage_num(int message_num) {
        this.message_num = message_num;
    }

    public EMMessage.Type getMessage_type() {
        return message_type;
    }

    public void setMessage_type(EMMessage.Type message_type) {
        this.message_type = message_type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getChat_type() {
        return chat_type;
    }

    public void setChat_type(int chat_type) {
        this.chat_type = chat_type;
    }

    public EMConversation getConversation() {
        return conversation;
    }

    public void setConversation(EMConversation conversation) {
        this.conversation = conversation;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }
}
