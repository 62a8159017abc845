/*
 * Face verification prompt that outside taps cannot dismiss, so the user has to confirm, contact
 * support or quit. Confirm starts the face detection screen for a result. Contact fetches system
 * settings and opens a chat with the customer service account. Quit asks for confirmation before
 * logging out. The context must be an Activity, because both confirm and contact cast it to one.
 */
package com.ixvera.partypark.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.baidu.idl.face.platform.ui.FaceDetectActivity;
import com.ixvera.commoncore.utils.AppManager;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.bean.ReferHealthBean;
import com.ixvera.partypark.bean.SystemSettingBean;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.ui.login.LoginActivity;
import com.ixvera.partypark.ui.msg.EmChatActivity;
import com.ixvera.partypark.utils.LoginCheckUtils;
import com.ixvera.partypark.utils.RequestUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.config.EventMessage;
import com.hyphenate.easeui.ui.PreferenceProvider;
import com.hyphenate.easeui.utils.EasePreferencesUtils;
import com.hyphenate.easeui.utils.EventBusUtils;

import java.io.IOException;

import okhttp3.Call;

import razerdp.basepopup.BasePopupWindow;

/**
 * @method 人脸识别认证 pop
 */

public class FaceKnowPop extends BasePopupWindow implements View.OnClickListener {

    private Context ctx;

    public FaceKnowPop(Context context) {
        super(context);
        this.ctx = context;
        findViewById(R.id.tv_quit).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.tv_connect).setOnClickListener(this);
        setOutSideDismiss(false);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_know_face);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_confirm:
                checkFace();
                break;
            case R.id.tv_connect:
                connect();
                break;
            case R.id.tv_quit:
                // Quit asks first. Confirming dismisses the popup, clears the stored user info,
                // finishes every activity tracked by AppManager and then opens the login screen;
                // cancel leaves everything as it is.
                new AlertDialog(getContext())
                        .builder()
                        .setGone()
                        .setTitle(ctx.getString(R.string.tips))
                        .setMsg(ctx.getString(R.string.if_login_txt))
                        .setNegativeButton(ctx.getString(R.string.cancel_txt), null)
                        .setPositiveButton(ctx.getString(R.string.confirm_txt), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                                LoginCheckUtils.clearUserInfo(getContext());
                                AppManager.getInstance().finishAllActivity();
                                MyApplication.openActivity(getContext(),LoginActivity.class);
                            }
                        })
                        .show();
                break;
        }
    }

    //联系客服
    private void connect() {
        // Settings are fetched asynchronously and the chat opens only from onSuccess; errors and
        // failures just show a toast, and the popup stays open.
        RequestUtils.getSystemSetting((Activity) ctx,new SysSettingBaseCallBack());
    }

    private void checkFace(){
        // Request code 100 identifies the face detection result in the host Activity's
        // onActivityResult; this call does not dismiss the popup.
        MyApplication.openActivityForResult((Activity) ctx, FaceDetectActivity.class,100);
    }

    private class SysSettingBaseCallBack extends BaseCallBack<String> {

        @Override
        public void onSuccess(String data, String msg) {
            // The customer service id from settings builds the chat peer: id 5, for example, gives
            // the chat id "park_5" and the text id "5", with an empty avatar and the service name
            // as both names.
            SystemSettingBean bean = JSONUtils.jsonString2Bean(data,SystemSettingBean.class);
            int customer_service_id = bean.getCustomer_service_id();
            ReferHealthBean referHealthBean = new ReferHealthBean();
            referHealthBean.setAvatar("");
            referHealthBean.setEchat_id("park_"+customer_service_id);
            referHealthBean.setId(customer_service_id+"");
            referHealthBean.setRealname(ctx.getString(R.string.party_park_service_txt));
            referHealthBean.setNickname(ctx.getString(R.string.party_park_service_txt));
            // Chat type 1 and the peer's avatar and name are written to preferences before the
            // chat screen starts; the intent carries the peer bean, type 3 and a customer service
            // label.
            PreferenceProvider provider = new PreferenceProvider(ctx);
            provider.setChatType(1);
            Intent intent = new Intent(ctx, EmChatActivity.class);
            intent.putExtra("data_key",referHealthBean);
            intent.putExtra("type",3);
            intent.putExtra("customer_service","客服");
            EasePreferencesUtils preferencesUtils = new EasePreferencesUtils(ctx);
            preferencesUtils.setChatOppositeHeadUrl(referHealthBean.getAvatar());
            preferencesUtils.setChatOppositeName(referHealthBean.getNickname());
            ctx.startActivity(intent);
            // After the chat opens, any existing conversation with that peer is marked read and
            // EventMessage 278 is posted on the event bus; if there is no conversation, the
            // marking is skipped.
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(referHealthBean.getEchat_id());
            if (conversation!= null){
                conversation.markAllMessagesAsRead();
            }
            EventBusUtils.post(new EventMessage(278));
        }

        @Override
        public void onError(int code, String msg) {
            ToastUtils.show(ctx, msg);
        }

        @Override
        public void onFailure(Call call, IOException e) {
            ToastUtils.show(ctx, ctx.getString(R.string.toast_service_error));
        }
    }
}
