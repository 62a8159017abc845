// Stands in for the Hyphenate chat SDK's EMChatManager (com.hyphenate.chat): conversations are kept in memory per
// logged-in user; a sent message is stored at once and reported as delivered, since there is no server to relay it.
// A single-chat message to another account on this device reaches that account at its next login, as a received one.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final Map<String, Map<String, EMConversation>> byUser = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, List<EMMessage>> inbox = new HashMap<>();

    private Map<String, EMConversation> conversations() {
        String user = EMClient.getInstance().getCurrentUser();
        Map<String, EMConversation> map = byUser.get(user);
        if (map == null) {
            map = new Hashtable<>();
            byUser.put(user, map);
        }
        return map;
    }

    public EMConversation getConversation(String id) {
        return conversations().get(id);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = conversations().get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id, type);
            conversations().put(id, conversation);
        }
        return conversation;
    }

    public Map<String, EMConversation> getAllConversations() {
        return new Hashtable<>(conversations());
    }

    public boolean deleteConversation(String id, boolean deleteMessages) {
        return conversations().remove(id) != null;
    }

    /** The conversations are already in memory. */
    public void loadAllConversations() {
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public void sendMessage(EMMessage message) {
        getConversation(message.conversationId(), EMConversation.typeOf(message.getChatType()), true).addMessage(message);
        if (message.callback != null) {
            message.callback.onSuccess();
        }
        List<EMMessage> sent = Collections.singletonList(message);
        for (EMMessageListener listener : listeners) {
            listener.onMessageDelivered(sent);
        }
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            inbox.computeIfAbsent(message.getTo(), k -> new ArrayList<>()).add(new EMMessage(message));
        }
    }

    /** The logged-in account's messages from the others on this device arrive. */
    void receive() {
        List<EMMessage> arrived = inbox.remove(EMClient.getInstance().getCurrentUser());
        if (arrived == null) {
            return;
        }
        for (EMMessage message : arrived) {
            getConversation(message.conversationId(), EMConversation.EMConversationType.Chat, true).addMessage(message);
        }
        for (EMMessageListener listener : listeners) {
            listener.onMessageReceived(arrived);
        }
    }
}
