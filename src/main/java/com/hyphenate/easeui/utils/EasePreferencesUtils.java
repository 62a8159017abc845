/*
 * Reads and writes its own SharedPreferences file, "ease_preferences", which is separate from
 * commoncore's "partypark" file, so keys here cannot clash with keys there. Every setter uses
 * apply, so the new value can be read at once while the disk write finishes in the background.
 * Every text getter answers an empty string when nothing is stored.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The chat's own settings: this user's id, name and avatar as shown in chat, the peer of the chat being opened,
 * and per-conversation pin-to-top and do-not-disturb flags.
 */
public class EasePreferencesUtils {
    private final SharedPreferences prefs;

    public EasePreferencesUtils(Context context) {
        prefs = context.getSharedPreferences("ease_preferences", Context.MODE_PRIVATE);
    }

    public void setUserId(String id) {
        prefs.edit().putString("user_id", id).apply();
    }

    public void setUserName(String name) {
        prefs.edit().putString("user_name", name).apply();
    }

    public String getUserName() {
        return prefs.getString("user_name", "");
    }

    public void setChatHeadUrl(String url) {
        prefs.edit().putString("chat_head_url", url).apply();
    }

    public String getChatHeadUrl() {
        return prefs.getString("chat_head_url", "");
    }

    public void setChatOppositeHeadUrl(String url) {
        prefs.edit().putString("chat_opposite_head_url", url).apply();
    }

    public String getChatOppositeHeadUrl() {
        return prefs.getString("chat_opposite_head_url", "");
    }

    public void setChatOppositeName(String name) {
        prefs.edit().putString("chat_opposite_name", name).apply();
    }

    public String getChatOppositeName() {
        return prefs.getString("chat_opposite_name", "");
    }

    /**
     * Keys are made per conversation as "chat_top_" + id, so conversation abc is read from
     * chat_top_abc; an unset key means the conversation is not pinned.
     */
    public boolean getChatMessageTop(String conversationId) {
        return prefs.getBoolean("chat_top_" + conversationId, false);
    }

    /**
     * Uses the same per-conversation scheme under "chat_disturbing_"; passing false stores false
     * and leaves the key in place.
     */
    public void setChatMessageDisturbing(String conversationId, boolean disturbing) {
        prefs.edit().putBoolean("chat_disturbing_" + conversationId, disturbing).apply();
    }
}
