// Stands in for the EaseUI chat UI library's EaseCommonUtils (com.hyphenate.easeui.utils).
package com.hyphenate.easeui.utils;

import android.content.Context;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.ixvera.partypark.R;

public class EaseCommonUtils {
    /** One line that stands for the message in a list. */
    public static String getMessageDigest(EMMessage message, Context context) {
        switch (message.getType()) {
            case TXT:
                return ((EMTextMessageBody) message.getBody()).getMessage();
            case IMAGE:
                return context.getString(R.string.ease_digest_picture);
            case VIDEO:
                return context.getString(R.string.ease_digest_video);
            case LOCATION:
                return context.getString(R.string.ease_digest_location) + ((EMLocationMessageBody) message.getBody()).getAddress();
            // Voice and file messages fall through to the empty string in this stub, while EaseUI
            // gives each of them its own digest.
            default:
                return "";
        }
    }

    public static EMConversation.EMConversationType getConversationType(int chatType) {
        return chatType == EaseConstant.CHATTYPE_GROUP ? EMConversation.EMConversationType.GroupChat
                : chatType == EaseConstant.CHATTYPE_CHATROOM ? EMConversation.EMConversationType.ChatRoom
                : EMConversation.EMConversationType.Chat;
    }
}
