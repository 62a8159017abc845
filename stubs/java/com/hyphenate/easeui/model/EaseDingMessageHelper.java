// Stands in for the EaseUI chat UI library's EaseDingMessageHelper (com.hyphenate.easeui.model): the read receipts of
// group "ding" messages. Receipts come from the vendor's server, so there are none on this device to delete.
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

public class EaseDingMessageHelper {
    private static final EaseDingMessageHelper INSTANCE = new EaseDingMessageHelper();

    public static EaseDingMessageHelper get() {
        return INSTANCE;
    }

    public void delete(EMMessage message) {
    }

    public void delete(EMConversation conversation) {
    }
}
