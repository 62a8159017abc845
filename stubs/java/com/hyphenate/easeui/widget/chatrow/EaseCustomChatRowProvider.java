// Stands in for the EaseUI chat UI library's EaseCustomChatRowProvider (com.hyphenate.easeui.widget.chatrow): lets
// the app draw its own row for some messages.
package com.hyphenate.easeui.widget.chatrow;

import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMMessage;

public interface EaseCustomChatRowProvider {
    /** The row for this message, or null for the standard one. */
    View getCustomChatRow(EMMessage message, ViewGroup parent);
}
