/*
 * Runs a chat screen on top of the Hyphenate EaseUI chat fragment, adding extra input-menu
 * actions, long-press bubble menus and custom message kinds for one-to-one, group and chat-room
 * conversations. Arguments read in setUpView fill mType, mBean, is_mike and related fields, and
 * those values then steer the title bar, which attributes are stamped on outgoing messages and
 * whether calls may start. Red packets, gifts and burn-after-reading photos are sent as text
 * messages whose meaning travels in extension attributes, and the red-packet keys are what the
 * long-press handler checks to offer only deletion. EventBus registration happens in onCreateView
 * and is undone in onDestroy, while initView sets the stripped peer id that later actions use.
 */
package com.ixvera.partypark.ui.msg;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.bean.FriendBean;
import com.ixvera.partypark.bean.GetRedPacketBean;
import com.ixvera.partypark.bean.GiftListBean;
import com.ixvera.partypark.bean.RedPacketBean;
import com.ixvera.partypark.bean.ReferHealthBean;
import com.ixvera.partypark.bean.UploadImageBean;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.pop.MorePop;
import com.ixvera.partypark.pop.PopGift;
import com.ixvera.partypark.ui.home.UserMainActivity;
import com.ixvera.partypark.utils.RomUtils;
import com.ixvera.partypark.widget.BubblePopupView;
import com.ixvera.video.activity.VideoCallActivity;
import com.ixvera.video.activity.VoiceCallActivity;
import com.ixvera.video.pop.AudioVideoPop;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.config.EventMessage;
import com.hyphenate.easeui.config.MyLocationBean;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.easeui.ui.EaseBaiduMapActivity;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.ui.PreferenceProvider;
import com.hyphenate.easeui.utils.EasePreferencesUtils;
import com.hyphenate.easeui.utils.EaseUtil;
import com.hyphenate.easeui.utils.EventBusUtils;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.util.EMLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 环信聊天界面
 */
public class EmChatFragment extends EaseChatFragment implements View.OnClickListener, EaseChatFragment.EaseChatFragmentHelper, AudioVideoPop.OnAudioVideoListener {
    /**
     * Read from the "my" argument in setUpView and copied there into the inherited isAgree field.
     */
    private int isIgnore_notification;//用来判断是消息免打扰还是通知免打扰
    /**
     * Read from the "is_mike" argument; 0 makes the voice-call menu item show a toast instead of
     * starting a call, and any other value allows the call.
     */
    private int is_mike;//用来判断是否可以语聊
    /**
     * Ids passed to inputMenu.registerExtendMenuItem and matched again in onExtendMenuItemClick,
     * so each must stay distinct from every other registered item id.
     */
    static final int ITEM_TAKE_PICTURE = 1;
    static final int ITEM_PICTURE = 2;
    private static final int ITEM_LOCATION = 10;
    private static final int ITEM_VOICE_CALL = 13;
    private static final int ITEM_GIVE_REWARD = 14;
    private static final int ITEM_BURN_AFTER = 15;
    /**
     * Peer id: toChatUsername without its first five characters, set in initView; for a username
     * built as "park_" + id, such as "park_42", it holds "42".
     */
    private String substring;
    /**
     * Patient id copied from mBean when the "data_key" argument holds a ReferHealthBean.
     */
    private String patient_id;
    /**
     * Created in setUpView and read for the sender's avatar and name when stamping outgoing
     * messages, so every sender that uses it needs setUpView to have run first.
     */
    private EasePreferencesUtils priPreferencesUtils;
    /**
     * Value of the "customer_service" argument; when it equals "客服" the title bar's right layout
     * is hidden.
     */
    private String customerService;
    private List<String> mShortcutList;
    /**
     * Chat partner details from the "data_key" argument, or null when that argument is absent or
     * of another type; its name fills the title and its avatar goes into call intents and
     * red-packet attributes.
     */
    private ReferHealthBean mBean;
    /**
     * Per-peer flag read from the application's preference provider in initView; it is a separate
     * field from the inherited isAgree.
     */
    private int isagree;
    private GetRedPacketBean redPacketBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so the subscription spans the fragment's
        // life rather than the view's; EventBus needs a registered class to declare at least one
        // @Subscribe method, which onAccept supplies.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        super.initView();
        // Prepares the shared audio/video popup for this activity and routes its two choices to
        // onAudioClick and onVideoClick.
        AudioVideoPop.getInstance(getActivity()).initAudioVideoPopPop();
        AudioVideoPop.getInstance(getActivity()).setOnAudioVideoListener(this);
        // toChatUsername must be at least five characters long or substring throws
        // StringIndexOutOfBoundsException; "park_42" yields "42".
        substring = toChatUsername.substring(5);
        isagree = MyApplication.mPreferenceProvider.getIsAgree(toChatUsername);
    }

    @Override
    protected void registerExtendMenuItem() {
        // The base class registers its items first, then these are added in call order; each
        // carries its ITEM_ id, which onExtendMenuItemClick switches on.
        super.registerExtendMenuItem();
        inputMenu.registerExtendMenuItem(getString(R.string.album_txt), R.drawable.ease_chat_image_normal, ITEM_PICTURE, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem(getString(R.string.take_photo_txt), R.drawable.ease_chat_takepic_normal, ITEM_TAKE_PICTURE, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem(getString(R.string.position), R.drawable.ease_chat_collect_pressed, ITEM_LOCATION, extendMenuItemClickListener);
        // On Xiaomi devices, as RomUtils reports them, the burn-after-reading item is never
        // registered, so ITEM_BURN_AFTER cannot be chosen there.
        if (!RomUtils.isXiaomi()) {
            inputMenu.registerExtendMenuItem(getString(R.string.readed), R.drawable.ease_chat_read_incineration, ITEM_BURN_AFTER, extendMenuItemClickListener);
        }
        inputMenu.registerExtendMenuItem(getString(R.string.give_tips), R.drawable.ease_chat_hit_reward, ITEM_GIVE_REWARD, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem(getString(R.string.connect_mic), R.drawable.ease_chat_location_pressed, ITEM_VOICE_CALL, extendMenuItemClickListener);
        // Makes this fragment the helper; sendOtherMessage below calls onSetMessageAttributes
        // through this reference.
        setChatFragmentHelper(this);
    }

    @Override
    protected void setUpView() {
        priPreferencesUtils = new EasePreferencesUtils(getActivity());
        Bundle bundleArguments = getArguments();
        // getArguments() is used without a check here, so the fragment must be created with an
        // argument bundle; int keys that are missing read as 0.
        isIgnore_notification = bundleArguments.getInt("my");
        is_mike = bundleArguments.getInt("is_mike");
        // The notification-mute value is mirrored into the inherited isAgree field, which
        // onSetMessageAttributes logs.
        isAgree = isIgnore_notification;
        customerService = bundleArguments.getString("customer_service");
        // The "customer_service" key must be present, since a missing key returns null and this
        // equals call would throw.
        if (customerService.equals("客服")) {
            titleBar.getRightLayout().setVisibility(View.GONE);
        }
        if (bundleArguments != null) {
            // mType and mBean are set only when "data_key" holds a ReferHealthBean; otherwise
            // mType keeps the value the base class already holds and mBean stays null.
            Object object = bundleArguments.getSerializable("data_key");
            if (object instanceof ReferHealthBean) {
                mType = bundleArguments.getInt("type");
                mBean = (ReferHealthBean) bundleArguments.getSerializable("data_key");
                patient_id = mBean.getPatient_id();
            }

        }
        // Installs a global provider on the EaseUI singleton that answers every username with a
        // bare EaseUser carrying only that name.
        EaseUI.getInstance().setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
            @Override
            public EaseUser getUser(String username) {
                return new EaseUser(username);
            }
        });
        super.setUpView();

        // These title bar changes run after super.setUpView(), so they are applied over whatever
        // the base setup configured.
        titleBar.setLeftImageResource(R.mipmap.ic_back_white);
        // Types 3 and 4 read mBean without a null check, so for them the "data_key" argument must
        // carry a ReferHealthBean.
        if (mType == 4 || mType == 3) {  //显示更多按钮
            titleBar.setTitle(mBean.getRealname());
            titleBar.setRightLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // MorePop receives the peer id and the stored blacklist flag for this
                    // username; its two rows are wired after the popup is shown.
                    MorePop morePop = new MorePop(getActivity(), substring, MyApplication.mPreferenceProvider.getIsBlack(toChatUsername));
                    morePop.showPopupWindow();
                    morePop.findViewById(R.id.tv_recover).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Loads older messages held on the server into this conversation, then
                            // closes the popup.
                            loadMoreRoamingMessages();
                            morePop.dismiss();
                        }
                    });
                    morePop.findViewById(R.id.tv_close_message).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Posts event 296 with the peer username for other subscribers;
                            // onAccept in this class handles no event types.
                            EventBusUtils.post(new EventMessage(296, toChatUsername));
                            morePop.dismiss();
                        }
                    });
                }
            });
        } else {
            if (mBean != null)
                titleBar.setTitle(mBean.getRealname());
        }
        // Hides the rel_quit view; getView() must already return the inflated view when setUpView
        // runs.
        View viewById = getView().findViewById(R.id.rel_quit);
        viewById.setVisibility(View.GONE);
    }

    /**
     * 加入黑名单
     */
    private void addBlackList() {
        // Posts a blacklist request with type 30 and the peer id as browse_id; AddBackCallBack
        // shows the server's reply as a toast.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.ADD_BLACK).post()
                .addParam("type", 30)
                .addParam("browse_id", substring)
                .build().enqueue(getActivity(), new AddBackCallBack());
    }

    @Override
    public void onClick(View view) {
        // Builds a bundle for the current chat kind: the peer id as friend_id for type 3, and the
        // group ids from mBean for type 4; other types do nothing.
        if (mType == 3) {
            String chatUsername = toChatUsername.substring(5);
            Bundle bundle = new Bundle();
            bundle.putString("friend_id", chatUsername);
        } else if (mType == 4) {
            Bundle bundle = new Bundle();
            bundle.putString("group_id", mBean.getGroup_id());
            bundle.putString("group_id_im", mBean.getEchat_id());
        }
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {
        // Types 3 and 4 carry avatar and nickname, and every other type carries only sendname; all
        // values come from the preferences created in setUpView.
        if (mType == 3 || mType == 4) {
            message.setAttribute("avatar", priPreferencesUtils.getChatHeadUrl());
            message.setAttribute("nickname", priPreferencesUtils.getUserName());
            Log.i("tag", isAgree + "");
        } else {
            message.setAttribute("sendname", priPreferencesUtils.getUserName());
        }
    }

    @Override
    public void onAvatarClick(EMMessage message) {

        // Only received messages open a profile; the id is the peer taken from toChatUsername, and
        // the stored latitude and longitude are passed as strings.
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            String userId = toChatUsername.substring(5);
            Bundle bundle = new Bundle();
            bundle.putString("id", userId);
            bundle.putString("lat", "" + MyApplication.mPreferenceProvider.getLatitude());
            bundle.putString("lon", "" + MyApplication.mPreferenceProvider.getLongitude());
            MyApplication.openActivity(getContext(), UserMainActivity.class, bundle);
        }

    }

    @Override
    public void onAvatarLongClick(String username) {
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        // Returns false for every bubble click, reporting it as not handled here.
        return false;
    }

    @Override
    public void onEnterToChatDetails() {
    }

    @Override
    public void onMessageBubbleLongClick(View conView, EMMessage message, int position, View receiveView, View sendView, int baseLocationRawY) {
        // Red-packet messages, recognised by all three em_red_ keys that sendRedpacket sets, get a
        // delete-only popup anchored at sendView, and the return skips the type checks below.
        if (message.ext() != null && message.ext().containsKey("em_red_id") && message.ext().containsKey("em_red_money") && message.ext().containsKey("em_red_name")) {
            List<String> datas = new ArrayList<>();
            datas.add(getString(R.string.del_txt));
            BubblePopupView mBubblePopupView = new BubblePopupView(getContext());
            // Every branch in this method configures the popup with these same values and differs
            // only in its anchor view and its list entries.
            mBubblePopupView.setTextPadding(20, 37, 20, 37);
            //是否显示触摸点的位置
            mBubblePopupView.setShowTouchLocation(false);
            //是否要反转高度，默认气泡在下方也就是上三角
            mBubblePopupView.setmReversalHeight(140);
            mBubblePopupView.showPopupListWindow(sendView, baseLocationRawY, 0, 150, datas, new BubblePopupView.PopupListListener() {
                @Override
                public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                    return true;
                }

                @Override
                public void onPopupListClick(View contextView, int contentPosition, int position) {
                    // position indexes datas, so case 0 here is the single delete entry.
                    switch (position) {
                        case 0:
                            //删除消息
                            conversation.removeMessage(message.getMsgId());
                            // Refreshing after the removal makes the row disappear;
                            // EaseDingMessageHelper then deletes its stored data for the same
                            // message.
                            messageList.refresh();
                            EaseDingMessageHelper.get().delete(message);
                            break;
                    }
                }
            });
            return;
        }

        // Branch order decides the menu: video and voice in either direction get delete only, text
        // gets copy and delete, and the two direction-only branches at the end catch every other
        // type. Sent messages anchor the popup at sendView, received ones at receiveView, and
        // comparing ordinals matches comparing the enum constants.
        if (message.direct().ordinal() == EMMessage.Direct.SEND.ordinal() && message.getType().ordinal() == EMMessage.Type.VIDEO.ordinal()) {
            //自己发的视频
            List<String> datas = new ArrayList<>();
            datas.add(getString(R.string.del_txt));
            BubblePopupView mBubblePopupView = new BubblePopupView(getContext());
            mBubblePopupView.setTextPadding(20, 37, 20, 37);
            //是否显示触摸点的位置
            mBubblePopupView.setShowTouchLocation(false);
            //是否要反转高度，默认气泡在下方也就是上三角
            mBubblePopupView.setmReversalHeight(140);
            mBubblePopupView.showPopupListWindow(sendView, baseLocationRawY, 0, 150, datas, new BubblePopupView.PopupListListener() {
                @Override
                public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                    return true;
                }

                @Override
                public void onPopupListClick(View contextView, int contentPosition, int position) {
                    switch (position) {
                        case 0:
                            //删除消息
                            conversation.removeMessage(message.getMsgId());
                            messageList.refresh();
                            EaseDingMessageHelper.get().delete(message);
                            break;
                    }
                }
            });
        } else if (message.direct().ordinal() == EMMessage.Direct.RECEIVE.ordinal() && message.getType().ordinal() == EMMessage.Type.VIDEO.ordinal()) {
            //别人发的视频
            List<String> datas = new ArrayList<>();
            datas.add(getString(R.string.del_txt));
            BubblePopupView mBubblePopupView = new BubblePopupView(getContext());
            mBubblePopupView.setTextPadding(20, 37, 20, 37);
            //是否显示触摸点的位置
            mBubblePopupView.setShowTouchLocation(false);
            //是否要反转高度，默认气泡在下方也就是上三角
            mBubblePopupView.setmReversalHeight(140);
            mBubblePopupView.showPopupListWindow(receiveView, baseLocationRawY, 0, 150, datas, new BubblePopupView.PopupListListener() {
                @Override
                public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                    return true;
                }

                @Override
                public void onPopupListClick(View contextView, int contentPosition, int position) {
                    switch (position) {
                        case 0:
                            //删除消息
                            conversation.removeMessage(message.getMsgId());
                            messageList.refresh();
                            EaseDingMessageHelper.get().delete(message);
                            break;
                    }
                }
            });
        } else if (message.direct().ordinal() == EMMessage.Direct.SEND.ordinal() && message.getType().ordinal() == EMMessage.Type.VOICE.ordinal()) {
            //自己发的语音
            List<String> datas = new ArrayList<>();
            datas.add(getString(R.string.del_txt));
            BubblePopupView mBubblePopupView = new BubblePopupView(getContext());
            mBubblePopupView.setTextPadding(20, 37, 20, 37);
            //是否显示触摸点的位置
            mBubblePopupView.setShowTouchLocation(false);
            //是否要反转高度，默认气泡在下方也就是上三角
            mBubblePopupView.setmReversalHeight(140);
            mBubblePopupView.showPopupListWindow(sendView, baseLocationRawY, 0, 150, datas, new BubblePopupView.PopupListListener() {
                @Override
                public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                    return true;
                }

                @Override
                public void onPopupListClick(View contextView, int contentPosition, int position) {
                    switch (position) {
                        case 0:
                            //删除消息
                            conversation.removeMessage(message.getMsgId());
                            messageList.refresh();
                            EaseDingMessageHelper.get().delete(message);
                            break;
                    }
                }
            });
        } else if (message.direct().ordinal() == EMMessage.Direct.RECEIVE.ordinal() && message.getType().ordinal() == EMMessage.Type.VOICE.ordinal()) {
            //别人发的语音
            List<String> datas = new ArrayList<>();
            datas.add(getString(R.string.del_txt));
            BubblePopupView mBubblePopupView = new BubblePopupView(getContext());
            mBubblePopupView.setTextPadding(20, 37, 20, 37);
            //是否显示触摸点的位置
            mBubblePopupView.setShowTouchLocation(false);
            //是否要反转高度，默认气泡在下方也就是上三角
            mBubblePopupView.setmReversalHeight(140);
            mBubblePopupView.showPopupListWindow(receiveView, baseLocationRawY, 0, 150, datas, new BubblePopupView.PopupListListener() {
                @Override
                public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                    return true;
                }

                @Override
                public void onPopupListClick(View contextView, int contentPosition, int position) {
                    switch (position) {
                        case 0:
                            //删除消息
                            conversation.removeMessage(message.getMsgId());
                            messageList.refresh();
                            EaseDingMessageHelper.get().delete(message);
                            break;
                    }
                }
            });
        } else if (message.direct().ordinal() == EMMessage.Direct.SEND.ordinal() && message.getType().ordinal() == EMMessage.Type.TXT.ordinal()) {
            //自己发送的文本
            List<String> datas = new ArrayList<>();
            // Text menus list copy first, so case 0 copies and case 1 deletes.
            datas.add(getString(R.string.copy_txt));
            datas.add(getString(R.string.del_txt));
            BubblePopupView mBubblePopupView = new BubblePopupView(getContext());
            mBubblePopupView.setTextPadding(20, 37, 20, 37);
            //是否显示触摸点的位置
            mBubblePopupView.setShowTouchLocation(false);
            //是否要反转高度，默认气泡在下方也就是上三角
            mBubblePopupView.setmReversalHeight(140);
            mBubblePopupView.showPopupListWindow(sendView, baseLocationRawY, 0, 150, datas, new BubblePopupView.PopupListListener() {
                @Override
                public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                    return true;
                }

                @Override
                public void onPopupListClick(View contextView, int contentPosition, int position) {
                    switch (position) {
                        case 0:
                            // This branch's TXT type check means the body is a text body for the
                            // cast; the clip is created with a null label and placed on the
                            // inherited clipboard.
                            EMTextMessageBody textMessage = (EMTextMessageBody) message.getBody();
                            ClipData clip = ClipData.newPlainText(null, textMessage.getMessage());
                            clipboard.setPrimaryClip(clip);
                            break;
                        case 1:
                            //删除消息
                            conversation.removeMessage(message.getMsgId());
                            messageList.refresh();
                            EaseDingMessageHelper.get().delete(message);
                            break;
                    }
                }
            });
        } else if (message.direct().ordinal() == EMMessage.Direct.RECEIVE.ordinal() && message.getType().ordinal() == EMMessage.Type.TXT.ordinal()) {
            //别人发给我的文本
            List<String> datas = new ArrayList<>();
            datas.add(getString(R.string.copy_txt));
            datas.add(getString(R.string.del_txt));
            BubblePopupView mBubblePopupView = new BubblePopupView(getContext());
            mBubblePopupView.setTextPadding(20, 37, 20, 37);
            //是否显示触摸点的位置
            mBubblePopupView.setShowTouchLocation(false);
            //是否要反转高度，默认气泡在下方也就是上三角
            mBubblePopupView.setmReversalHeight(140);
            mBubblePopupView.showPopupListWindow(receiveView, baseLocationRawY, 0, 150, datas, new BubblePopupView.PopupListListener() {
                @Override
                public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                    return true;
                }

                @Override
                public void onPopupListClick(View contextView, int contentPosition, int position) {
                    switch (position) {
                        case 0:
                            EMTextMessageBody textMessage = (EMTextMessageBody) message.getBody();
                            ClipData clip = ClipData.newPlainText(null, textMessage.getMessage());
                            clipboard.setPrimaryClip(clip);
                            break;
                        case 1:
                            //删除消息
                            conversation.removeMessage(message.getMsgId());
                            messageList.refresh();
                            EaseDingMessageHelper.get().delete(message);
                            break;
                    }
                }
            });
        } else if (message.direct().ordinal() == EMMessage.Direct.RECEIVE.ordinal()) {
            //别人发的其他类型消息
            List<String> datas = new ArrayList<>();
            datas.add(getString(R.string.copy_txt));
            datas.add(getString(R.string.del_txt));
            BubblePopupView mBubblePopupView = new BubblePopupView(getContext());
            mBubblePopupView.setTextPadding(20, 37, 20, 37);
            //是否显示触摸点的位置
            mBubblePopupView.setShowTouchLocation(false);
            //是否要反转高度，默认气泡在下方也就是上三角
            mBubblePopupView.setmReversalHeight(140);
            mBubblePopupView.showPopupListWindow(receiveView, baseLocationRawY, 0, 150, datas, new BubblePopupView.PopupListListener() {
                @Override
                public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                    return true;
                }

                @Override
                public void onPopupListClick(View contextView, int contentPosition, int position) {
                    switch (position) {
                        case 0:
                            // 只有文本消息可以复制
                            if (message.getBody() instanceof EMTextMessageBody) {
                                EMTextMessageBody textMessage = (EMTextMessageBody) message.getBody();
                                ClipData clip = ClipData.newPlainText(null, textMessage.getMessage());
                                clipboard.setPrimaryClip(clip);
                            }
                            break;
                        case 1:
                            //删除消息
                            conversation.removeMessage(message.getMsgId());
                            messageList.refresh();
                            EaseDingMessageHelper.get().delete(message);
                            break;
                    }
                }
            });
        } else if (message.direct().ordinal() == EMMessage.Direct.SEND.ordinal()) { //自己发的其他类型消息
            List<String> datas = new ArrayList<>();
            datas.add(getString(R.string.copy_txt));
            datas.add(getString(R.string.del_txt));
            BubblePopupView mBubblePopupView = new BubblePopupView(getContext());
            mBubblePopupView.setTextPadding(20, 37, 20, 37);
            //是否显示触摸点的位置
            mBubblePopupView.setShowTouchLocation(false);
            //是否要反转高度，默认气泡在下方也就是上三角
            mBubblePopupView.setmReversalHeight(140);
            mBubblePopupView.showPopupListWindow(sendView, baseLocationRawY, 0, 150, datas, new BubblePopupView.PopupListListener() {
                @Override
                public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                    return true;
                }

                @Override
                public void onPopupListClick(View contextView, int contentPosition, int position) {
                    switch (position) {
                        case 0:
                            // 只有文本消息可以复制
                            if (message.getBody() instanceof EMTextMessageBody) {
                                EMTextMessageBody textMessage = (EMTextMessageBody) message.getBody();
                                ClipData clip = ClipData.newPlainText(null, textMessage.getMessage());
                                clipboard.setPrimaryClip(clip);
                            }
                            break;
                        case 1:
                            //删除消息
                            conversation.removeMessage(message.getMsgId());
                            messageList.refresh();
                            EaseDingMessageHelper.get().delete(message);
                            break;
                    }
                }
            });
        }
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        // Every item is refused with a toast when the inherited taIsBlack flag equals 1; otherwise
        // each id starts its own action.
        switch (itemId) {
            case ITEM_TAKE_PICTURE:   //相机
                if (taIsBlack == 1) {
                    ToastUtils.show(getContext(), R.string.the_user_does_not_have_permission_to_do_this);
                } else {
                    selectPicFromCamera();
                }
                break;
            case ITEM_PICTURE:   //相册
                if (taIsBlack == 1) {
                    ToastUtils.show(getContext(), R.string.the_user_does_not_have_permission_to_do_this);
                } else {
                    selectPicFromLocal();
                }
                break;
            case ITEM_LOCATION:  //定位
                if (taIsBlack == 1) {
                    ToastUtils.show(getContext(), R.string.the_user_does_not_have_permission_to_do_this);
                } else {
                    // Opens the map screen for a result under request code 1.
                    startActivityForResult(new Intent(getActivity(), EaseBaiduMapActivity.class), 1);
                }
                break;
            case ITEM_BURN_AFTER:   //阅读后焚毁
                if (taIsBlack == 1) {
                    ToastUtils.show(getContext(), R.string.the_user_does_not_have_permission_to_do_this);
                } else {
                    selectReadPicFromLocal();
                }
                break;
            case ITEM_VOICE_CALL:   //连麦  语音
                if (taIsBlack == 1) {
                    ToastUtils.show(getContext(), R.string.the_user_does_not_have_permission_to_do_this);
                } else {
                    // Voice calls also need a non-zero is_mike from the arguments; 0 shows the
                    // not-available toast instead.
                    if (is_mike == 0) {
                        ToastUtils.show(getContext(), getResources().getString(R.string.user_not_chat_by_voice));
                    } else {
                        startVoiceCall();
                    }
                }
                break;

            case ITEM_GIVE_REWARD:
                if (taIsBlack == 1) {
                    ToastUtils.show(getContext(), R.string.the_user_does_not_have_permission_to_do_this);
                } else {
                    // The gift popup receives the full peer username, not the stripped id.
                    new PopGift(getContext(),toChatUsername).showPopupWindow();
                }
                break;
        }
        // Returns false for every item id, including ids that match no case.
        return false;
    }

    public void openRedPacketDialog(Object redPacketBean) {
    }


    public void sendRedpacket(EventMessage event) {
        // The event's data must be a RedPacketBean or the cast throws; mBean must be non-null
        // because its fields are copied further down.
        RedPacketBean redPacketBean = (RedPacketBean) event.getData();
        // create a message
        EMMessage message = EMMessage.createTxtSendMessage(getString(R.string.red_pakage) + redPacketBean.getEm_red_name(), toChatUsername);
        // 红包额外字段
        if (mType == 3 || mType == 4) {
            // Types 3 and 4 add type 1 plus the sender's avatar and nickname, and other types add
            // only sendname; these mirror onSetMessageAttributes but read from the application
            // preferences.
            message.setAttribute("type", 1);
            message.setAttribute("avatar", MyApplication.mPreferenceProvider.getHead());
            message.setAttribute("nickname", MyApplication.mPreferenceProvider.getUserName());
        } else {
            message.setAttribute("sendname", MyApplication.mPreferenceProvider.getUserName());
        }
        // chatType 2 sends to a group and 1 to a single user; any other value keeps the chat type
        // the message was created with.
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == 1) {
            message.setChatType(EMMessage.ChatType.Chat);
        }
        message.setAttribute("patientname", mBean.getNickname());
        message.setAttribute("patientheader", mBean.getAvatar());
        message.setAttribute("doctorname", mBean.getNickname());
        message.setAttribute("doctorheader", mBean.getAvatar());
        message.setAttribute("c_case", mBean.getC_case());
        // These three keys are what onMessageBubbleLongClick checks to give red packets a
        // delete-only menu; the receive status starts as the string "0".
        message.setAttribute("em_red_id", redPacketBean.getEm_red_id());
        message.setAttribute("em_red_money", redPacketBean.getEm_red_money());
        message.setAttribute("em_red_name", redPacketBean.getEm_red_name());
        message.setAttribute("em_red_nickname", MyApplication.mPreferenceProvider.getUserName());
        message.setAttribute("em_red_userid", MyApplication.mPreferenceProvider.getId());
        message.setAttribute("em_red_avatar", MyApplication.mPreferenceProvider.getHead());
        message.setAttribute("em_red_recieve_status", "0");
        // Sent straight through the chat manager, so no status callback is attached and the
        // helper's onSetMessageAttributes is not applied; the list then refreshes and selects the
        // last row.
        EMClient.getInstance().chatManager().sendMessage(message);
        messageList.refreshSelectLast();
    }


    /**
     * send a prepared message
     *
     * @param message message to send
     * @param map     extension data checked for special messages
     */
    public void sendOtherMessage(EMMessage message, Map map) {
        // A null message is ignored and nothing is sent.
        if (message == null) return;
        // 设置消息的聊天类型
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == 3) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        // 设置扩展属性
        if (chatFragmentHelper != null) {
            //set extension
            chatFragmentHelper.onSetMessageAttributes(message);
        }

        // Attached before sendMessage is called; every outcome refreshes the list, but only once
        // the inherited isMessageListInited flag is set.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                if (isMessageListInited) messageList.refresh();
                // When the extension map carries the special-delete marker, a successful send
                // posts event 272 for this peer and closes the screen if the fragment is still
                // attached when the send completes.
                if (EaseUtil.hasContainSpecialDel(map)) {
                    EventBusUtils.post(new EventMessage(272, toChatUsername));
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }

            }

            @Override
            public void onError(int code, String error) {

                Log.i("EaseChatRowPresenter", "onError: $code, error: $error");
                if (isMessageListInited) messageList.refresh();

            }

            @Override
            public void onProgress(int progress, String status) {
                Log.i("EaseChatRowPresenter", "onError: $code, error: $error");
                if (isMessageListInited) messageList.refresh();
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
        // The list refreshes right after the send is queued and again from the callback as the
        // message status changes.
        if (isMessageListInited) messageList.refreshSelectLast();
    }

    public void setTitle(String title) {
        titleBar.setTitle(title);
    }

    public void sendForWordMessage(FriendBean.DataBean dataBean, String forwardMsgId) {
        // Stores the target friend's avatar and nickname as the opposite party before the screen
        // switches chats.
        priPreferencesUtils.setChatOppositeHeadUrl(dataBean.getHead_img());
        priPreferencesUtils.setChatOppositeName(dataBean.getUser_nickname());
        ReferHealthBean mBean = new ReferHealthBean();
        mBean.setAvatar(dataBean.getHead_img());
        // The chat id is "park_" plus the friend id, so id 42 gives "park_42"; that five-character
        // prefix is what substring(5) in initView strips, mapping it back to "42".
        mBean.setEchat_id("park_" + dataBean.getId());
        mBean.setId(dataBean.getId() + "");
        mBean.setRealname(dataBean.getUser_nickname());
        mBean.setNickname(dataBean.getUser_nickname());
        PreferenceProvider preferenceProvider = new PreferenceProvider(getActivity());
        // Stores chat type 1, and the intent passes type 3, which is the value setUpView treats as
        // a chat titled from mBean with the more popup.
        preferenceProvider.setChatType(1);
        Intent intent = new Intent(getActivity(), EmChatActivity.class);
        intent.putExtra("data_key", mBean);
        intent.putExtra("type", 3);
        intent.putExtra("forward_msg_id", forwardMsgId);
        startActivity(intent);
        // The current screen finishes after starting the new one, and the target conversation is
        // then marked read if it exists locally.
        getActivity().finish();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(mBean.getEchat_id());
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
    }

    public void collectContent(String content, String patientId, String patientName) {

    }


    /**
     * make call voice
     */
    protected void startVoiceCall() {
        // A call needs a live connection to the chat server; without one only a toast is shown.
        if (!EMClient.getInstance().isConnected())
            Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        else {
            EMLog.i("EaseChatFragment", "Intent to the ding-msg send activity.");
            // mBean must be non-null here for the avatar extra; isComingCall false marks the call
            // as outgoing, and the extend menu is hidden after launch.
            startActivity(new Intent(getActivity(), VoiceCallActivity.class).putExtra("username", toChatUsername).putExtra("user_nick", toChatUserNickname).putExtra("user_img", mBean.getAvatar()).putExtra("isComingCall", false));
            inputMenu.hideExtendMenuContainer();
        }
    }

    /**
     * make call video
     */
    protected void startVideoCall() {
        if (!EMClient.getInstance().isConnected())
            Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        else {
            // Uses the same extras and the same mBean requirement as the voice call, launching
            // VideoCallActivity instead.
            startActivity(new Intent(getActivity(), VideoCallActivity.class).putExtra("username", toChatUsername).putExtra("user_nick", toChatUserNickname).putExtra("user_img", mBean.getAvatar()).putExtra("isComingCall", false));
            inputMenu.hideExtendMenuContainer();
        }
    }

    @Override
    public void onAudioClick() {
        // Called by AudioVideoPop, whose listener is registered in initView.
        startVoiceCall();
    }

    @Override
    public void onVideoClick() {
        startVideoCall();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView so the destroyed fragment stops receiving
        // bus events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccept(EventMessage message) {
        // The switch has no cases, so every event posted to the bus is ignored here.
        switch (message.getType()) {

        }
    }


    /**
     * 表情选择（礼物）
     */
    public void sendGiftMessage(GiftListBean.DataBean giftBean) {
        //自定义扩展属性
        sendCusteMessage(giftBean);
    }

    /**
     * 根据自定义扩展属性创建文字消息
     */
    private void sendCusteMessage(GiftListBean.DataBean giftBean) {
        // Gift messages are plain text messages whose gift id, image and sender details travel as
        // extension attributes, sent through the inherited sendMessage.
        EMMessage message = EMMessage.createTxtSendMessage(getString(R.string.gift_include), toChatUsername);
        //设置扩展属性
        message.setAttribute("em_gift_id", giftBean.getId());
        message.setAttribute("em_gift_img", giftBean.getImg());
        message.setAttribute("em_userid", MyApplication.mPreferenceProvider.getUId());
        message.setAttribute(" em_avatar", priPreferencesUtils.getChatHeadUrl());
        message.setAttribute("em_nickname", priPreferencesUtils.getUserName());
        sendMessage(message);
    }

    public void sendPhotoMessage(int status, UploadImageBean uploadImageBean) {
        sendReadPhotoMessage(status, uploadImageBean);
    }

    /**
     * 阅后即焚图片
     */
    private void sendReadPhotoMessage(int status, UploadImageBean uploadImageBean) {
        // Peer id without its five-character prefix, sent as the user_id attribute.
        String chatUsername = toChatUsername.substring(5);
        EMMessage emMessage = EMMessage.createTxtSendMessage(getString(R.string.read_burn_include), toChatUsername);
        emMessage.setAttribute("em_fire", uploadImageBean.getId());
        // status is passed through unchanged as fire_status, together with the uploaded image's id
        // and path.
        emMessage.setAttribute("fire_status", status);
        emMessage.setAttribute("fire_image", uploadImageBean.getPath());
        emMessage.setAttribute(" em_avatar", priPreferencesUtils.getChatHeadUrl());
        emMessage.setAttribute("em_nickname", priPreferencesUtils.getUserName());
        emMessage.setAttribute("user_id", chatUsername);
        sendMessage(emMessage);
    }

    public void sendLocation(MyLocationBean myLocationBean) {
        // Unpacks latitude, longitude and address from the bean and hands them to the inherited
        // location sender.
        sendLocationMessage(myLocationBean.getLatitude(), myLocationBean.getLongitude(), myLocationBean.getAdress());
    }


    /**
     * Callback for addBlackList: server success and server error both show the returned text as a
     * toast, while a network failure shows nothing.
     */
    private class AddBackCallBack extends BaseCallBack {
        @Override
        public void onSuccess(Object data, String msg) {
            ToastUtils.show(EmChatFragment.this.getContext(), msg);
        }

        @Override
        public void onError(int code, String message) {
            ToastUtils.show(EmChatFragment.this.getContext(), message);
        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        // Returns null, so no custom chat row provider is supplied from this class.
        return null;
    }

}
