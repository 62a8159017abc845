/*
 * Shows the list of chat conversations. getMessageList reads every local Hyphenate conversation,
 * filters them, sorts them newest first and turns each into a ChatMessageListBean; for single
 * chats getInfoData then fetches the peer's profile over HTTP before the row is redrawn.
 * mListBeans is the model, the adapter holds what is on screen, and the Handler applies both full
 * redraws (MSG_REFRESH_1) and single-row redraws (MSG_REFRESH). Pull-to-refresh, incoming SDK
 * messages, EventBus integers and refresh() all lead back to getMessageList or to a one-row
 * update. initView must run first, because it creates the adapter, the preferences helper and the
 * SDK listener that everything else uses.
 */
package com.ixvera.partypark.ui.msg;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.partypark.R;
import com.ixvera.partypark.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.partypark.adapter.ChatMessageListAdapter;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.LazyBaseFragments;
import com.ixvera.partypark.bean.ChatMessageListBean;
import com.ixvera.partypark.bean.ReferHealthBean;
import com.ixvera.partypark.bean.UserMainBean;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.video.EaseChatHelper;
import com.ixvera.video.db.InviteMessgeDao;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.config.EventMessage;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.easeui.ui.PreferenceProvider;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EasePreferencesUtils;
import com.hyphenate.easeui.utils.EventBusUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 聊天信息
 */

public class ChatMsgFragment extends LazyBaseFragments implements AFinalRecyclerViewAdapter.OnItemClickListener<ChatMessageListBean> {
    @BindView(R.id.rlv_layout)
    RecyclerView rlvLayout;
    @BindView(R.id.srf_layout)
    SmartRefreshLayout srfLayout;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    /**
     * Model rebuilt by getMessageList. getInfoData edits these same bean objects in place, so the
     * next MSG_REFRESH_1 shows the fetched names and avatars.
     */
    private List<ChatMessageListBean> mListBeans = new ArrayList<>();
    private ChatMessageListAdapter mChatMessageListAdapter;
    /**
     * What codes for the handler: 1 pushes all of mListBeans to the adapter, and 2 redraws the one
     * row whose index is in msg.obj.
     */
    private static final int MSG_REFRESH_1 = 1;
    private static final int MSG_REFRESH = 2;

    /**
     * Built without a Looper, so it is bound to the looper of the thread that constructs the
     * fragment. The SDK listener and the HTTP callbacks reach the views through it.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH:
                    // The sender must put the row index in obj as an Integer; the cast unboxes it.
                    int msg1 = (int) msg.obj;
                    mChatMessageListAdapter.notifyItemChanged(msg1);
                    break;
                case MSG_REFRESH_1:
                    // Shows the empty-state view only when the model is empty.
                    if (mListBeans.size() > 0) {
                        llytNoData.setVisibility(View.GONE);
                    } else {
                        llytNoData.setVisibility(View.VISIBLE);
                    }
                    // Sends the whole list every time. getMessageList triggers this once per bean,
                    // so with three beans the full list is pushed three times, and later pushes
                    // carry more fetched profiles.
                    mChatMessageListAdapter.refreshList(mListBeans);
                    break;
            }
        }
    };
    /**
     * Holds per-chat settings: the pinned ("top") flags read in getMessageList and the opposite
     * party's name and avatar written in onItemClick.
     */
    private EasePreferencesUtils priPreferencesUtils;
    /**
     * Kept in a field so onDestroy can unregister the same instance.
     */
    private EMMessageListener msgListener;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_chat_msg, null);
    }

    @Override
    public void initView() {
        // Paired with unregister in onDestroyView.
        EventBus.getDefault().register(this);

        priPreferencesUtils = new EasePreferencesUtils(getActivity());
        initRecyclerView();
        initRefreshLayout();

        setEMMessageListener();
        // Fills the list at once. initData's autoRefresh then fires onRefresh, which loads it
        // again.
        getMessageList();

    }

    @Override
    public void initData() {
        // Triggers the OnRefreshListener set in initRefreshLayout, which calls getMessageList.
        srfLayout.autoRefresh();
    }

    private void setEMMessageListener() {
        //消息监听
        msgListener = new EMMessageListener() {

            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                //收到消息
                Log.e("lxb--->", "msg---" + messages.get(0).getMsgId());

                for (EMMessage msg : messages) {
                    // A message with a non-empty conferenceId is handed to goConference along with
                    // its password and extension, and the list is not touched.
                    String conference = msg.getStringAttribute("conferenceId", "");

                    if (!"".equals(conference)) {
                        String password = msg.getStringAttribute("password", "");
                        String msg_extension = msg.getStringAttribute("msg_extension", "");

                        EaseChatHelper.getInstance().goConference(conference, password, msg_extension);
                    } else {
                        // The row edit runs on the handler's thread. It finds the row by
                        // conversation id, replaces the preview with the message digest, adds one
                        // to the unread count and queues MSG_REFRESH with that row's index. If no
                        // row matches, nothing changes until the next full reload.
                        handler.post(() -> {
                        List<ChatMessageListBean> list = mChatMessageListAdapter.getList();
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getId().equals(msg.conversationId())) {
                                String cont = EaseCommonUtils.getMessageDigest(msg, mContext);
                                list.get(i).setContent(cont);
                                int mesageNum = list.get(i).getMessage_num() + 1;
                                list.get(i).setMessage_num(mesageNum);

                                final Message message = handler.obtainMessage();
                                message.obj = i;
                                message.what = MSG_REFRESH;
                                handler.sendMessage(message);
                            }
                        }
                        });
                    }
                }
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
                //收到透传消息
                LogUtils.e("TAG", "onCmdMessageReceived----" + messages.get(messages.size() - 1).getBody().toString());
            }

            @Override
            public void onMessageRead(List<EMMessage> messages) {
                LogUtils.e("TAG", "onMessageRead----" + messages.get(messages.size() - 1).getBody().toString());

                //收到已读回执
            }

            @Override
            public void onMessageDelivered(List<EMMessage> messages) {
                LogUtils.e("TAG", "onMessageDelivered----" + messages.get(messages.size() - 1).getBody().toString());

                //收到已送达回执
            }

            @Override
            public void onMessageRecalled(List<EMMessage> messages) {
                //消息被撤回
                LogUtils.e("TAG", "onMessageRecalled----" + messages.get(messages.size() - 1).getBody().toString());

            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {
                //消息状态变动
                LogUtils.e("TAG", "onMessageChanged----" + message.getBody().toString());

            }
        };
        // Removed again in onDestroy.
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
    }

    private void initRefreshLayout() {
        srfLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getMessageList();
            }
        });
        srfLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // There is no paging, so load-more finishes immediately and the footer does not
                // keep spinning.
                srfLayout.finishLoadMore();
            }
        });
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rlvLayout.setLayoutManager(linearLayoutManager);
        //设置Adapter
        mChatMessageListAdapter = new ChatMessageListAdapter(mContext);
        rlvLayout.setAdapter(mChatMessageListAdapter);
        //设置固定大小
        rlvLayout.setHasFixedSize(true);
        mChatMessageListAdapter.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(View view, int position, ChatMessageListBean itemData) {
        // The delete button removes the conversation; any other click in the row opens the chat.
        if (view.getId() == R.id.tv_delete) {
            //删除和某个user会话，如果需要保留聊天记录，传false
            EMClient.getInstance().chatManager().deleteConversation(itemData.getId(), true);
            // Chat_type is set to 1 only for single chats in getMessageList. Other rows also get
            // read-marking, event 278 and their invite rows deleted.
            if (itemData.getChat_type() != 1) {
                EMConversation conversation = EMClient.getInstance().chatManager().getConversation(itemData.getId());
                if (conversation != null) {
                    conversation.markAllMessagesAsRead();
                }
                EventBusUtils.post(new EventMessage(278));
                InviteMessgeDao inviteMessgeDao = new InviteMessgeDao(getActivity());
                inviteMessgeDao.deleteMessage(itemData.getId());
            }
            // Only the adapter's list loses the row. mListBeans keeps the bean until the next
            // getMessageList rebuilds it.
            mChatMessageListAdapter.getList().remove(position);
            mChatMessageListAdapter.notifyDataSetChanged();
            if (mChatMessageListAdapter.getList().size() == 0) {
                llytNoData.setVisibility(View.VISIBLE);
            }
        } else {
            String id;
            if (itemData.getChat_type() == 1) {
                // For single chats the first five characters of the conversation id are dropped:
                // "abcde42" gives "42". getMessageList and getInfoData apply the same cut. An id
                // shorter than five characters throws StringIndexOutOfBoundsException.
                id = itemData.getId().substring(5, itemData.getId().length());
            } else {
                id = itemData.getId();
            }

            ReferHealthBean referHealthBean = new ReferHealthBean();
            referHealthBean.setAvatar(NetUrlUtils.createPhotoUrl(itemData.getAvatar()));
            // Echat_id keeps the full conversation id. It is used below to mark the conversation
            // read.
            referHealthBean.setEchat_id(itemData.getId());
            referHealthBean.setId(id);
            referHealthBean.setRealname(itemData.getName());
            referHealthBean.setNickname(itemData.getName());

            PreferenceProvider provider = new PreferenceProvider(mContext);
            provider.setChatType(1);
            Intent intent = new Intent(mContext, EmChatActivity.class);
            intent.putExtra("data_key", referHealthBean);
            // Single chats launch with type 3 and store the opposite party's avatar and name in
            // preferences. Other rows launch with type 4 and pass the group id.
            if (itemData.getChat_type() == 1) {
                intent.putExtra("type", 3);
                intent.putExtra("customer_service", "asd");
                priPreferencesUtils.setChatOppositeHeadUrl(referHealthBean.getAvatar());
                priPreferencesUtils.setChatOppositeName(referHealthBean.getNickname());
            } else {
                intent.putExtra("type", 4);
                referHealthBean.setGroup_id(itemData.getGroup_id());
            }
            startActivity(intent);

            //标记会话消息为已读
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(referHealthBean.getEchat_id());
            if (conversation != null) {
                conversation.markAllMessagesAsRead();
            }
            EventBusUtils.post(new EventMessage(278));

        }
    }

    @Override
    public void onItemLongClick(View view, int position, ChatMessageListBean itemData) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 消息列表
     */
    public void getMessageList() {
        // Stops the refresh spinner before the rebuild. Everything below is synchronous except the
        // profile requests made from getInfoData.
        srfLayout.finishRefresh();

        if (mListBeans.size() > 0) {
            mListBeans.clear();
        }
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();

        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // Holds the lock on the SDK's conversation map while iterating over its values.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                EMMessage emMessage = conversation.getLastMessage();
                if (emMessage == null) {
                    continue;
                }

                // Pinned flag: for single chats it is keyed by the id with its first five
                // characters dropped, otherwise by the full conversation id. Conversations whose
                // flag is true are left out of this list.
                boolean top;
                if (emMessage.getChatType() == EMMessage.ChatType.Chat) {
                    String chatId = conversation.conversationId();
                    String userId = chatId.substring(5, chatId.length());
                    top = priPreferencesUtils.getChatMessageTop(userId);
                } else {
                    top = priPreferencesUtils.getChatMessageTop(conversation.conversationId());
                }
                // A conversation is kept when it has messages, is not pinned, and its last
                // message's ext lacks at least one of the two keys. Only a message carrying both
                // keys is excluded.
                if (conversation.getAllMessages().size() != 0 && !top
                        && (!emMessage.ext().containsKey("em_delete_id")
                        || !emMessage.ext().containsKey("em_ignore_notification"))) {
                    if (emMessage == null) {
                        continue;
                    }
                    if (emMessage.getChatType() == EMMessage.ChatType.Chat) {
                        String body = emMessage.getBody().toString();
                        // If the last single-chat message body contains the fixed marker text,
                        // that message is removed from the conversation and from the ding helper,
                        // and the conversation is skipped for this pass.
                        if (body.contains("快来加入会议")) {
                            conversation.removeMessage(emMessage.getMsgId());
                            EaseDingMessageHelper.get().delete(emMessage);
                            continue;
                        }
                    } else if (emMessage.getChatType() == EMMessage.ChatType.GroupChat) {
                        // A group is skipped only when it is known locally and its name is empty.
                        // A group that getGroup returns null for is kept.
                        EMGroup emGroup = EMClient.getInstance().groupManager().getGroup(emMessage.conversationId());
                        if (emGroup != null) {
                            if (StringUtils.isEmpty(emGroup.getGroupName())) {
                                continue;
                            }
                        }

                    }
                    sortList.add(new Pair<>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }

        try {
            // 按最后一条消息时间倒序
            Collections.sort(sortList, (con1, con2) -> {

                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first > con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EMConversation> conversationList = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            conversationList.add(sortItem.second);
        }


        for (int i = 0; i < conversationList.size(); i++) {
            String id = conversationList.get(i).conversationId();
            ChatMessageListBean chatMessageListBean = new ChatMessageListBean();
            EMMessage emMessage = conversationList.get(i).getLastMessage();

            // The unread count comes from the SDK, not from the increments made in the listener.
            chatMessageListBean.setMessage_num(conversationList.get(i).getUnreadMsgCount());
            EMMessage.Type type = emMessage.getType();
            chatMessageListBean.setMessage_type(type);
            String content;
            // The preview text is set only for text messages; other types leave content unset.
            if (type == EMMessage.Type.TXT) {
                content = EaseCommonUtils.getMessageDigest(emMessage, mContext);
                chatMessageListBean.setContent(content);
            }


            String userName = emMessage.getUserName();

            long messageTime = emMessage.getMsgTime();

            chatMessageListBean.setId(id);
            chatMessageListBean.setConversation(conversationList.get(i));
            chatMessageListBean.setTime(messageTime);
            // Only single chats get Chat_type 1 and a name taken from getUserName. Other rows keep
            // the bean's default type and no name.
            if (emMessage.getChatType() == EMMessage.ChatType.Chat) {
                chatMessageListBean.setChat_type(1);
                chatMessageListBean.setName(userName);
            }
            mListBeans.add(chatMessageListBean);
        }

        // The adapter is emptied now. Rows come back as the MSG_REFRESH_1 messages sent by
        // getInfoData arrive.
        mChatMessageListAdapter.clear();

        if (mListBeans.size() > 0) {

            for (int i = 0; i < mListBeans.size(); i++) {
                // One call per bean. Every outcome of getInfoData (non-single chat, success,
                // error, failure) sends one MSG_REFRESH_1.
                getInfoData(mListBeans.get(i).getId(), i, mListBeans.get(i));
            }

            llytNoData.setVisibility(View.GONE);
        } else {
            llytNoData.setVisibility(View.VISIBLE);
        }
    }

    private void getInfoData(String id, int postion, ChatMessageListBean chatMessageListBean) {
        // Non-single-chat rows have no profile to fetch, so they only request a redraw.
        if (chatMessageListBean.getChat_type() != 1) {
            handler.sendEmptyMessage(MSG_REFRESH_1);
            return;
        }
        // Integer.valueOf throws NumberFormatException when the remainder is not a number, before
        // any request is made.
        String user_id = id.substring(5);
        BaseOkHttpClient.newBuilder()
                //请求接口
                .url(NetUrlUtils.USER_MAIN_DETAIL)
                //传参数
                .addParam("user_id", Integer.valueOf(user_id))
                //传键值对参数
                .addParam("lat", 0)
                .addParam("lon", 0)
                //表单提交
                .form()
                //创建Get请求
                .get()
                //开始请求
                .build()
                //请求回复后处理
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        //请求数据成功，返回String类型
                        UserMainBean userMainBean = JSONUtils.jsonString2Bean(data, UserMainBean.class);
                        // The remark, when it is non-empty, takes priority over the nickname as
                        // the shown name. If parsing gives null, the bean is left unchanged but
                        // the list is still redrawn.
                        if (userMainBean != null) {
                            chatMessageListBean.setAvatar(userMainBean.getHead_img());
                            if (userMainBean.getRemarks() != null && !userMainBean.getRemarks().isEmpty()) {
                                chatMessageListBean.setName(userMainBean.getRemarks());
                            } else {
                                chatMessageListBean.setName(userMainBean.getUser_nickname());
                            }

                        }
                        handler.sendEmptyMessage(MSG_REFRESH_1);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        handler.sendEmptyMessage(MSG_REFRESH_1);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.sendEmptyMessage(MSG_REFRESH_1);
                    }
                });
    }

    private void getGroupInfoData(String id, int postion, ChatMessageListBean chatMessageListBean) {
    }


    /**
     * @param deleteMessages
     * @param conversation
     */
    private boolean deleteMessage(boolean deleteMessages,EMConversation conversation) {
        if (conversation == null) {
            return true;
        }

        if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
            EaseAtMessageHelper.get().removeAtMeGroup(conversation.conversationId());
        }
        try {

            EMClient.getInstance().chatManager().deleteConversation(conversation.conversationId(), deleteMessages);
            InviteMessgeDao inviteMessageDao = new InviteMessgeDao(getActivity());
            inviteMessageDao.deleteMessage(conversation.conversationId());
            if (deleteMessages) {
                EaseDingMessageHelper.get().delete(conversation);

            }

            // Matches adapter rows by their stored conversation's id, not by the bean id.
            for (int i = 0; i < mChatMessageListAdapter.getList().size(); i++) {
                if (mChatMessageListAdapter.getList().get(i).getConversation().conversationId().equals(conversation.conversationId())) {
                    mChatMessageListAdapter.getList().remove(i);

                }
            }

            mChatMessageListAdapter.notifyDataSetChanged();
            if (mChatMessageListAdapter.getList().size() == 0) {
                llytNoData.setVisibility(View.VISIBLE);
            }
            //更新消息未读数
            EMConversation conversation1 = EMClient.getInstance().chatManager().getConversation(conversation.conversationId());
            if (conversation1 != null) {
                conversation1.markAllMessagesAsRead();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    public void acceptDelete(EventMessage event) {
        for (ChatMessageListBean chatMessageListBean : mListBeans) {
            if (event.getData().toString().equals(chatMessageListBean.getId())) {
                deleteMessage(true,chatMessageListBean.getConversation());
                break;
            }
        }
    }

    //刷新
    public void refresh(Object message) {
        // The cast throws ClassCastException for anything that is not an EMMessage. A null message
        // means a full reload.
        EMMessage msg = (EMMessage) message;
        if (msg == null) {
            getMessageList();
            return;
        }
        String conversationid = null;
        // Only records whether the message's conversation is already listed; the last match wins.
        for (int i = 0; i < mListBeans.size(); i++) {
            if (msg.conversationId().equals(mListBeans.get(i).getConversation().conversationId())) {
                conversationid = mListBeans.get(i).getConversation().conversationId();
            }
        }

        Log.e("lxb--->", "messageid--" + conversationid);
        // A conversation not yet listed needs a full reload so its new row can be built.
        if (conversationid == null) {
            getMessageList();
        } else {
            if (msg == null) {
                if (mListBeans.size() > 0) {
                    List<ChatMessageListBean> list = mChatMessageListAdapter.getList();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getId().equals(msg.conversationId())) {
                            String cont = EaseCommonUtils.getMessageDigest(msg, mContext);
                            list.get(i).setContent(cont);
                            int mesageNum = list.get(i).getMessage_num() + 1;
                            list.get(i).setMessage_num(mesageNum);

                            final Message message1 = handler.obtainMessage();
                            message1.obj = i;
                            message1.what = MSG_REFRESH;
                            handler.sendMessage(message1);
                        }
                    }

                } else {
                    getMessageList();
                }
            } else {
                // msg is non-null on this path, so a conversation that is already listed reloads
                // through autoRefresh, then onRefresh, then getMessageList.
                srfLayout.autoRefresh();
            }
        }


    }

    /**
     * Runs on the main thread. Only the integer 1 reloads the list; other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(Integer msg) {
        if (msg == 1) {
            Log.e("lxb---->", "-msg-");

            getMessageList();
        }
    }

    @Override
    public void onDestroyView() {
        // Paired with register in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Paired with addMessageListener in setEMMessageListener, using the same stored instance.
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
        super.onDestroy();
    }
}
