// Stands in for the Hyphenate chat SDK's EMMessage (com.hyphenate.chat): a message with its body and extension
// attributes. Messages are created by the logged-in user; one sent to another account on this device reaches it as a
// received copy (see EMChatManager).
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {
    public enum Type {TXT, IMAGE, VIDEO, LOCATION, VOICE}

    public enum Direct {SEND, RECEIVE}

    public enum ChatType {Chat, GroupChat, ChatRoom}

    private final String msgId;
    private final long msgTime;
    private final Map<String, Object> ext = new HashMap<>();
    private final Type type;
    private final EMMessageBody body;
    private final String from;
    private final String to;
    private final Direct direct;
    private ChatType chatType = ChatType.Chat;
    private boolean unread;
    EMCallBack callback;

    private EMMessage(Type type, EMMessageBody body, String to) {
        this.msgId = UUID.randomUUID().toString();
        this.msgTime = System.currentTimeMillis();
        this.type = type;
        this.body = body;
        this.to = to;
        this.from = EMClient.getInstance().getCurrentUser();
        this.direct = Direct.SEND;
    }

    /** The copy its recipient gets: received and unread. */
    EMMessage(EMMessage sent) {
        msgId = sent.msgId;
        msgTime = sent.msgTime;
        type = sent.type;
        body = sent.body;
        from = sent.from;
        to = sent.to;
        chatType = sent.chatType;
        ext.putAll(sent.ext);
        direct = Direct.RECEIVE;
        unread = true;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(Type.TXT, new EMTextMessageBody(content), username);
    }

    /**
     * sendOriginalImage is ignored, so the file is kept as it is; Hyphenate compresses the image
     * before sending unless this flag is true.
     */
    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String username) {
        return new EMMessage(Type.IMAGE, new EMImageMessageBody(filePath), username);
    }

    public static EMMessage createVideoSendMessage(String videoPath, String thumbPath, int timeLength, String username) {
        return new EMMessage(Type.VIDEO, new EMVideoMessageBody(videoPath, thumbPath, timeLength), username);
    }

    public static EMMessage createLocationSendMessage(double latitude, double longitude, String address, String username) {
        return new EMMessage(Type.LOCATION, new EMLocationMessageBody(latitude, longitude, address), username);
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public Direct direct() {
        return direct;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    /** A single chat is filed under the peer; a group or room chat under the group. */
    public String conversationId() {
        return chatType != ChatType.Chat || direct == Direct.SEND ? to : from;
    }

    /** The other side of a single chat. */
    public String getUserName() {
        return direct == Direct.SEND ? to : from;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public Map<String, Object> ext() {
        return ext;
    }

    public void setAttribute(String key, String value) {
        ext.put(key, value);
    }

    public void setAttribute(String key, int value) {
        ext.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object value = ext.get(key);
        return value == null ? defaultValue : value.toString();
    }

    /**
     * Only onSuccess is ever called, straight away from EMChatManager.sendMessage, and never
     * onProgress or onError; the real SDK reports upload progress and send failures through this
     * callback.
     */
    public void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
    }
}
