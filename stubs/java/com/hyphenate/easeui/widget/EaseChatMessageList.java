// Stands in for the EaseUI chat UI library's EaseChatMessageList (com.hyphenate.easeui.widget): a conversation's
// messages, sent ones on the right and received ones on the left, each with its avatar.
package com.hyphenate.easeui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EasePreferencesUtils;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.ixvera.partypark.R;

import java.util.ArrayList;
import java.util.List;

public class EaseChatMessageList extends ListView {
    public interface MessageListItemClickListener {
        void onBubbleClick(EMMessage message);

        void onBubbleLongClick(View row, EMMessage message, int position, View bubble, int rawY);

        void onUserAvatarClick(EMMessage message);

        void onUserAvatarLongClick(String username);
    }

    private final EasePreferencesUtils preferences;
    private final MessageAdapter adapter = new MessageAdapter();
    private List<EMMessage> messages = new ArrayList<>();
    private EMConversation conversation;
    private EaseCustomChatRowProvider rowProvider;
    private MessageListItemClickListener listener;
    private int lastTouchRawY;

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        preferences = new EasePreferencesUtils(context);
        setDivider(null);
    }

    /**
     * This stub takes the conversation and the click listener directly, while EaseUI's init takes
     * the peer's name and the chat type, finds the conversation itself, and has its listener set
     * separately.
     */
    public void init(EMConversation conversation, EaseCustomChatRowProvider rowProvider, MessageListItemClickListener listener) {
        this.conversation = conversation;
        this.rowProvider = rowProvider;
        this.listener = listener;
        setAdapter(adapter);
        refreshSelectLast();
    }

    public void refresh() {
        messages = conversation.getAllMessages();
        adapter.notifyDataSetChanged();
    }

    public void refreshSelectLast() {
        refresh();
        setSelection(messages.size() - 1);
    }

    private String avatarOf(EMMessage message, boolean send) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        EaseUser user = provider == null ? null : provider.getUser(message.getFrom());
        if (user != null && user.getAvatar() != null) {
            return user.getAvatar();
        }
        return send ? preferences.getChatHeadUrl() : preferences.getChatOppositeHeadUrl();
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Every message gets the same row here, showing its digest text and, for images and
         * videos, a picture. EaseUI builds a separate kind of chat row for each message type.
         */
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            View custom = rowProvider == null ? null : rowProvider.getCustomChatRow(message, parent);
            if (custom != null) {
                return custom;
            }
            View row = convertView != null && convertView.getId() == R.id.ease_row ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.ease_row_message, parent, false);
            boolean send = message.direct() == EMMessage.Direct.SEND;
            ((LinearLayout) row).setGravity(send ? Gravity.END : Gravity.START);
            ImageView avatar = row.findViewById(send ? R.id.ease_avatar_right : R.id.ease_avatar_left);
            avatar.setVisibility(VISIBLE);
            row.findViewById(send ? R.id.ease_avatar_left : R.id.ease_avatar_right).setVisibility(GONE);
            Glide.with(getContext()).load(avatarOf(message, send)).placeholder(R.drawable.ease_default_avatar).into(avatar);
            avatar.setOnClickListener(v -> listener.onUserAvatarClick(message));
            avatar.setOnLongClickListener(v -> {
                listener.onUserAvatarLongClick(message.getFrom());
                return true;
            });

            View bubble = row.findViewById(R.id.ease_bubble);
            bubble.setBackgroundResource(send ? R.drawable.ease_bubble_send : R.drawable.ease_bubble_receive);
            ((TextView) row.findViewById(R.id.ease_content)).setText(EaseCommonUtils.getMessageDigest(message, getContext()));
            ImageView image = row.findViewById(R.id.ease_image);
            String picture = message.getType() == EMMessage.Type.IMAGE ? ((EMImageMessageBody) message.getBody()).getLocalUrl()
                    : message.getType() == EMMessage.Type.VIDEO ? ((EMVideoMessageBody) message.getBody()).getLocalThumb() : null;
            image.setVisibility(picture == null ? GONE : VISIBLE);
            if (picture != null) {
                Glide.with(getContext()).load(picture).into(image);
            }
            bubble.setOnTouchListener((v, event) -> {
                lastTouchRawY = (int) event.getRawY();
                return false;
            });
            bubble.setOnClickListener(v -> listener.onBubbleClick(message));
            bubble.setOnLongClickListener(v -> {
                listener.onBubbleLongClick(row, message, position, bubble, lastTouchRawY);
                return true;
            });
            return row;
        }
    }
}
