/*
 * Shows a pay-to-contact prompt for another user: a title, a price label, a membership button and
 * a close icon, with the price label itself as the action. Tapping the label compares the
 * displayed title with four string resources to pick the request and its callback. Either
 * connect-mic title posts an unlock with type 10 and leads to a voice call, and either
 * private-chat title posts the same request and leads to a chat screen. Any other title posts a
 * plain unlock and leads to a video call. The constructors store the contact's id, IM name,
 * nickname, avatar, price and sex, which the callbacks read later, and the call callbacks start a
 * call only while the EMClient connection is up.
 */
package com.ixvera.partypark.pop;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.partypark.R;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.bean.HomeListBean;
import com.ixvera.partypark.bean.UserMainBean;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.utils.Util;
import com.ixvera.video.activity.VideoCallActivity;
import com.ixvera.video.activity.VoiceCallActivity;
import com.hyphenate.chat.EMClient;

import java.io.IOException;

import okhttp3.Call;

import razerdp.basepopup.BasePopupWindow;

public class ChatVideoPop extends BasePopupWindow implements View.OnClickListener {

    /**
     * The title text is not only shown but also decides what a tap on tvReport does, so it must
     * equal one of the known title strings to reach the voice or chat flow.
     */
    private final TextView tvTitle;
    private final TextView tvReport;
    private Context ctx;
    private String id;
    private String user;
    private String im;
    /**
     * Price shown in the label and handed to the low-balance flow.
     */
    private String money;
    private String head_img;
    /**
     * Set only by the two bean constructors and left at 0 by the first one; the title matching
     * treats any value other than 1 as female, and the chat screen receives it.
     */
    private int sex;


    /**
     * @param context
     * @param title
     * @param price    聊天需要的费用
     * @param im       环信名字
     * @param user     用户昵称
     * @param head_img
     * @param id       进入语音或者密聊的user_id
     */
    public ChatVideoPop(Context context, String title, String price, String im, String user,String head_img,String id) {
        super(context);
        this.ctx = context;
        this.id = id;
        this.im = im;
        this.user = user;
        this.head_img=head_img;
        // An empty price or the literal text "null" becomes "0.00", e.g. a null price gives a
        // label ending in "(0.00" plus the coin text plus ")".
        this.money= (TextUtils.isEmpty(price) || "null".equals(price))?"0.00":price;
        tvReport = findViewById(R.id.tv_report);
        tvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.iv_add_black).setOnClickListener(this);
        findViewById(R.id.btn_vip).setOnClickListener(this);
        tvReport.setOnClickListener(this::onClick);
        tvTitle.setText(title);
        Log.d("----log----","--------"+price+"----");
        tvReport.setText(context.getString(R.string.chat_video_money)+"("+this.money+context.getString(R.string.coin_txt)+")");
    }


    /**
     * Builds the price label from the title: with sex 1 it compares against the male title
     * strings, otherwise the female ones. A title matching neither keeps the label's layout text,
     * and money is used as given, with no default.
     */
    public ChatVideoPop(Context context, String title,String id,String money,UserMainBean userMainBean) {
        super(context);
        this.ctx = context;
        this.id = id;
        this.money = money;
        this.user = userMainBean.getUser_nickname();
        this.im = userMainBean.getIm();
        this.head_img=userMainBean.getHead_img();
        tvReport = findViewById(R.id.tv_report);
        this.sex = userMainBean.getSex();
        tvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.iv_add_black).setOnClickListener(this);
        findViewById(R.id.btn_vip).setOnClickListener(this);
        tvReport.setOnClickListener(this::onClick);
        tvTitle.setText(title);
        if(tvTitle.getText().toString().equals(ctx.getString(sex == 1?R.string.is_private_male_chat:R.string.is_private_female_chat))){
            tvReport.setText(context.getString(R.string.unlock_privcy_chat)+this.money+context.getString(R.string.coin_txt));
        }else if(tvTitle.getText().toString().equals(ctx.getString(sex == 1?R.string.is_or_not_male_connect_mic:R.string.is_or_not_female_connect_mic))){
            tvReport.setText(context.getString(R.string.unlock_connect_mic)+this.money+context.getString(R.string.coin_txt));
        }
    }
    /**
     * Same as the UserMainBean constructor, but for a home-list entry, whose IM name is built from
     * its id rather than read from the bean.
     */
    public ChatVideoPop(Context context, String title,String id,String money,HomeListBean.DataBean userMainBean) {
        super(context);
        this.ctx = context;
        this.id = id;
        this.money = money;
        this.user = userMainBean.getUser_nickname();
        // The IM account name is "park_" plus the user id, e.g. id 25 gives "park_25".
        this.im ="park_"+userMainBean.getId();
        this.head_img=userMainBean.getHead_img();
        tvReport = findViewById(R.id.tv_report);
        this.sex = userMainBean.getSex();
        tvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.iv_add_black).setOnClickListener(this);
        findViewById(R.id.btn_vip).setOnClickListener(this);
        tvReport.setOnClickListener(this::onClick);
        tvTitle.setText(title);
        if(tvTitle.getText().toString().equals(ctx.getString(sex == 1?R.string.is_private_male_chat:R.string.is_private_female_chat))){
            tvReport.setText(context.getString(R.string.unlock_privcy_chat)+this.money+context.getString(R.string.coin_txt));
        }else if(tvTitle.getText().toString().equals(ctx.getString(sex == 1?R.string.is_or_not_male_connect_mic:R.string.is_or_not_female_connect_mic))){
            tvReport.setText(context.getString(R.string.unlock_connect_mic)+this.money+context.getString(R.string.coin_txt));
        }


    }

    @Override
    public View onCreateContentView() {
        return  createPopupById(R.layout.chat_video);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_vip:
                Util.beVip(ctx);
                dismiss();
                break;
            case R.id.iv_add_black:
                dismiss();
                break;
            case R.id.tv_report:
                // Unlike the constructors, this check accepts both the male and female variants
                // whatever the stored sex is.
                if(tvTitle.getText().toString().equals(ctx.getString(R.string.is_or_not_female_connect_mic)) || tvTitle.getText().toString().equals(ctx.getString(R.string.is_or_not_male_connect_mic))){
                    BaseOkHttpClient.newBuilder()
                            .url(NetUrlUtils.UNLOCK_ALBUM)
                            .addParam("id", id)
                            .addParam("type", 10)
                            .post()
                            .build().enqueue(getContext(),new StringBaseCallBack());
                }else if(tvTitle.getText().toString().equals(ctx.getString(R.string.is_private_male_chat)) || tvTitle.getText().toString().equals(ctx.getString(R.string.is_private_female_chat))){
                    // Same request as the branch above; only the callback differs, so a success
                    // opens the chat screen instead of a voice call.
                    BaseOkHttpClient.newBuilder()
                            .url(NetUrlUtils.UNLOCK_ALBUM)
                            .addParam("id", id)
                            .addParam("type", 10)
                            .post()
                            .build().enqueue(getContext(),new PrivacyChatBaseCallBack());
                }else {
                    // Fallback for any other title, such as those passed to the first constructor:
                    // posts the plain unlock with only the id.
                    BaseOkHttpClient.newBuilder()
                            .url(NetUrlUtils.UNLOCK)
                            .addParam("id", id)
                            .post()
                            .build()
                            .enqueue(getContext(),new StringVideoBaseCallBack());
                }
                break;
        }
    }
    /**
     * Handles the plain unlock: on success it starts an outgoing VideoCallActivity with the
     * contact's id as the channel. If EMClient is not connected it only shows a toast and leaves
     * the popup open.
     */
    private class StringVideoBaseCallBack extends BaseCallBack<String> {

        @Override
        public void onSuccess(String data, String msg) {

            if (!EMClient.getInstance().isConnected()){
                Toast.makeText(getContext(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
            }else {
                getContext().startActivity(new Intent(getContext(), VideoCallActivity.class).putExtra("username", im)
                        .putExtra("user_nick", user).putExtra("user_img", head_img).putExtra("isComingCall", false).putExtra("channelId", id));
                dismiss();
            }

        }

        @Override
        public void onError(int code, String msg) {
            // Server-side errors show the server's own message, while network failures below show
            // a generic service-error text.
            ToastUtils.show(getContext(), msg);
        }

        @Override
        public void onFailure(Call call, IOException e) {
            ToastUtils.show(getContext() , getContext().getString(R.string.toast_service_error));

        }
    }
    /**
     * Handles the connect-mic unlock the same way as the video callback, but opens
     * VoiceCallActivity and passes no channel id.
     */
    private class StringBaseCallBack extends BaseCallBack<String> {

        @Override
        public void onSuccess(String data, String msg) {
            if (!EMClient.getInstance().isConnected()){
                Toast.makeText(getContext(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
            }else {
                getContext().startActivity(new Intent(getContext(), VoiceCallActivity.class).putExtra("username", im)
                        .putExtra("user_nick", user).putExtra("user_img", head_img).putExtra("isComingCall", false));
                dismiss();
            }

        }


        @Override
        public void onError(int code, String msg) {
            ToastUtils.show(getContext(), msg);
        }

        @Override
        public void onFailure(Call call, IOException e) {
            ToastUtils.show(getContext() , getContext().getString(R.string.toast_service_error));

        }
    }

    /**
     * On success shows the server message; on any server error it opens the low-balance flow with
     * this popup's price, and network failures do nothing.
     */
    private class CallChatBaseCallBack extends BaseCallBack<String> {

        @Override
        public void onSuccess(String data, String msg) {
            ToastUtils.show(ctx, msg);
        }


        @Override
        public void onError(int code, String msg) {
            Util.balanceNotEnough(getContext(),money);
        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }

    /**
     * Handles the private-chat unlock: on success it shows the server message, opens the chat with
     * the stored avatar, nickname, IM name, id and sex, and closes the popup. Server errors only
     * show a toast, and a network failure shows nothing and keeps the popup open.
     */
    private class PrivacyChatBaseCallBack extends BaseCallBack<String>{
        @Override
        public void onSuccess(String data, String msg) {
            ToastUtils.show(ctx, msg);
            Util.toGoChat(ctx,head_img,user,im,id ,sex);
            dismiss();
        }

        @Override
        public void onError(int code, String msg) {
            ToastUtils.show(getContext(), msg);
        }

        @Override
        public void onFailure(Call call, IOException e) {
        }
    }

}
