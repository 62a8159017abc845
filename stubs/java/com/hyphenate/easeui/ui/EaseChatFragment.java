// Stands in for the app's modified EaseUI chat screen (com.hyphenate.easeui.ui.EaseChatFragment): the conversation's
// messages, a text input with send, and an extend menu whose items go to the app's EaseChatFragmentHelper. Pictures
// and videos are picked with EasyPhotos under request code 2, which the hosting activity answers.
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.EasyPhotos;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.config.EventMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EasePreferencesUtils;
import com.hyphenate.easeui.utils.EventBusUtils;
import com.hyphenate.easeui.utils.GlideEngine;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.util.PathUtil;
import com.ixvera.partypark.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EaseChatFragment extends Fragment implements EaseChatMessageList.MessageListItemClickListener {
    private static final int REQUEST_CODE_PHOTOS = 2;
    private static final int REQUEST_CODE_READ_PICTURE = 3;

    protected EaseTitleBar titleBar;
    protected EaseChatInputMenu inputMenu;
    protected EaseChatMessageList messageList;
    protected EMConversation conversation;
    protected ClipboardManager clipboard;
    protected EaseChatFragmentHelper chatFragmentHelper;
    protected EaseChatInputMenu.EaseChatExtendMenuItemClickListener extendMenuItemClickListener;
    protected int chatType;
    protected String toChatUsername;
    protected String toChatUserNickname;
    protected boolean isMessageListInited;
    /** The app's kind of chat (3 single, 4 group); set by the subclass. */
    protected int mType;
    /** Do-not-disturb for this chat; set by the subclass. */
    protected int isAgree;
    /** 1: this user has blocked the peer. */
    protected int is_black;
    /** 1: the peer has blocked this user. */
    protected int taIsBlack;

    public interface EaseChatFragmentHelper {
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(EMMessage message);

        void onAvatarLongClick(String username);

        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(View conView, EMMessage message, int position, View receiveView, View sendView, int baseLocationRawY);

        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        chatType = args.getInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
        toChatUsername = args.getString(EaseConstant.EXTRA_USER_ID);
        is_black = args.getInt("is_black");
        taIsBlack = args.getInt("ta_is_black");
        toChatUserNickname = new EasePreferencesUtils(getActivity()).getChatOppositeName();
        initView();
        setUpView();
    }

    protected void initView() {
        titleBar = getView().findViewById(R.id.ease_title_bar);
        messageList = getView().findViewById(R.id.ease_message_list);
        inputMenu = getView().findViewById(R.id.ease_input_menu);
        clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        extendMenuItemClickListener = (itemId, view) -> {
            if (chatFragmentHelper != null) {
                chatFragmentHelper.onExtendMenuItemClick(itemId, view);
            }
        };
        registerExtendMenuItem();
        inputMenu.setChatInputMenuListener(content -> sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername)));
    }

    /** Subclasses register their extend-menu items here. */
    protected void registerExtendMenuItem() {
    }

    protected void setUpView() {
        titleBar.setTitle(TextUtils.isEmpty(toChatUserNickname) ? toChatUsername : toChatUserNickname);
        // The back icon here only finishes the activity, while EaseUI's chat fragment first lets
        // the input menu close its open panels and, for a group, clears that group's @-mention
        // record.
        titleBar.setLeftLayoutClickListener(v -> getActivity().finish());
        titleBar.setRightLayoutClickListener(v -> {
            if (chatFragmentHelper != null) {
                chatFragmentHelper.onEnterToChatDetails();
            }
        });
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, EaseCommonUtils.getConversationType(chatType), true);
        conversation.markAllMessagesAsRead();
        messageList.init(conversation, chatFragmentHelper == null ? null : chatFragmentHelper.onSetCustomChatRowProvider(), this);
        isMessageListInited = true;
    }

    public void setChatFragmentHelper(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    /**
     * This stub sends the message without a null check and without a status callback, so the list
     * refreshes only here. EaseUI returns on a null message and sets a callback that refreshes the
     * list when sending later succeeds, fails or makes progress.
     */
    protected void sendMessage(EMMessage message) {
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == EaseConstant.CHATTYPE_CHATROOM) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        if (isMessageListInited) {
            messageList.refreshSelectLast();
        }
    }

    public void sendImageMessage(String imagePath) {
        sendMessage(EMMessage.createImageSendMessage(imagePath, false, toChatUsername));
    }

    public void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
        sendMessage(EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength, toChatUsername));
    }

    protected void sendLocationMessage(double latitude, double longitude, String locationAddress) {
        sendMessage(EMMessage.createLocationSendMessage(latitude, longitude, locationAddress, toChatUsername));
    }

    protected void selectPicFromCamera() {
        EasyPhotos.createCamera(getActivity())
                .setFileProviderAuthority(getActivity().getPackageName() + ".fileprovider")
                .start(REQUEST_CODE_PHOTOS);
    }

    protected void selectPicFromLocal() {
        EasyPhotos.createAlbum(getActivity(), false, GlideEngine.getInstance())
                .setCount(9)
                .start(REQUEST_CODE_PHOTOS);
    }

    /** A burn-after-reading picture: the chosen file goes to the hosting activity as event 295 for upload. */
    protected void selectReadPicFromLocal() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_CODE_READ_PICTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_READ_PICTURE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        File file = new File(PathUtil.getInstance().getImagePath(), "read" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Toast.makeText(getActivity(), R.string.ease_picture_unreadable, Toast.LENGTH_SHORT).show();
            return;
        }
        EventBusUtils.post(new EventMessage<>(295, file.getAbsolutePath()));
    }

    /** History roams from the vendor's server; here every message is already on the device. */
    protected void loadMoreRoamingMessages() {
        messageList.refresh();
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        if (chatFragmentHelper != null && chatFragmentHelper.onMessageBubbleClick(message)) {
            return;
        }
        if (message.ext().containsKey("em_fire")) {
            EventBusUtils.post(new EventMessage<>(294, message));
        }
    }

    @Override
    public void onBubbleLongClick(View row, EMMessage message, int position, View bubble, int rawY) {
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onMessageBubbleLongClick(row, message, position, bubble, bubble, rawY);
        }
    }

    @Override
    public void onUserAvatarClick(EMMessage message) {
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onAvatarClick(message);
        }
    }

    @Override
    public void onUserAvatarLongClick(String username) {
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onAvatarLongClick(username);
        }
    }
}
