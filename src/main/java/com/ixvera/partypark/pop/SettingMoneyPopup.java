/*
 * Shows a dialog with an amount field and two buttons. Confirming reads the entered amount and
 * posts it to the user settings endpoint, together with fixed type and set codes. Results appear
 * only as toasts. A success also posts a string on the default EventBus, so other screens can
 * react, and then closes the popup.
 */
package com.ixvera.partypark.pop;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.partypark.R;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;

import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class SettingMoneyPopup extends BasePopupWindow implements View.OnClickListener {
    private final TextView btnQuit = findViewById(R.id.btn_quit);
    private final TextView btnConfirm = findViewById(R.id.btn_confirm);
    private final EditText etMoney = findViewById(R.id.et_money);

    public SettingMoneyPopup(Context context) {
        super(context);
        setViewClickListener(this, btnConfirm, btnQuit);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.setting_money_popup);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                //设置金额
                setPhoto(20);

                dismiss();
                break;
            case R.id.btn_quit:
                dismiss();
                break;
        }
    }

    /**
     * The amount is trimmed and sent as text without being parsed, so any non-blank input reaches
     * the server as typed. The set argument is passed through unchanged as album_set.
     */
    public void setPhoto(int set) {
        String money = etMoney.getText().toString().trim();
        // Blank or whitespace-only input shows a prompt toast and sends no request.
        if(money.isEmpty()){
            ToastUtils.show(getContext(), getContext().getString(R.string.setting_money_popup_text_0));
            return;
        }
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_SETTING)
                .addParam("type", 80)
                .addParam("album_set",set)
                .addParam("album_money",money)
                .post()
                .build()
                .enqueue(getContext(), new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        ToastUtils.show(getContext(),  msg);
                        // Subscribers receive the localized album_unlock_check string itself as
                        // the event, so they must compare against the same resource text.
                        EventBus.getDefault().post(getContext().getString(R.string.album_unlock_check));
                        dismiss();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.show(getContext(),  msg);

                    }


                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.show(getContext(), getContext().getString(R.string.toast_service_error));
                    }
                });
    }
}
