/*
 * Sets the user's album privacy mode. "open" sends album_set 10 right away. "authentication" asks
 * for confirmation in an AlertDialog and then sends 30. "unlock" closes this popup and, after
 * confirmation, opens SettingMoneyPopup instead of sending a request. On success setPhoto posts a
 * label string on the default EventBus for any subscribers and then dismisses.
 */
package com.ixvera.partypark.pop;

import android.content.Context;
import android.view.View;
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

/**
 * 相册隐私设置
 */
public class PhotoPrivacyPopup extends BasePopupWindow implements View.OnClickListener {
    /**
     * Constructor context, used for the dialog strings and the success toast.
     */
    private final Context ctx;
    private final TextView open;
    private final TextView unlock;
    private final TextView authentication;
    private final TextView quit;

    public PhotoPrivacyPopup(Context context) {
        super(context);
        ctx = context;
        open = findViewById(R.id.open);
        unlock = findViewById(R.id.unlock);
        authentication = findViewById(R.id.authentication);
        quit = findViewById(R.id.quit);
        setViewClickListener(this, open, unlock, authentication, quit);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.photo_privacy_popup);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.open:
                setPhoto(10);
                break;
            case R.id.unlock:
                // The popup is dismissed before the dialog appears, so the dialog's positive
                // button opens SettingMoneyPopup on its own.
                dismiss();
                new AlertDialog(getContext()).builder()
                        .setGone()
                        .setTitle(ctx.getString(R.string.tips))
                        .setMsg(ctx.getString(R.string.photo_lock_click_tips))
                        .setNegativeButton(ctx.getString(R.string.cancel_txt), null)
                        .setPositiveButton(ctx.getString(R.string.gone_on), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new SettingMoneyPopup(getContext()).showPopupWindow();
                            }
                        }).show();
                break;
            case R.id.authentication:
                // Unlike unlock, this popup stays open behind the dialog, and only a successful
                // setPhoto(30) dismisses it.
                new AlertDialog(getContext()).builder()
                        .setGone()
                        .setTitle(ctx.getString(R.string.tips))
                        .setMsg(ctx.getString(R.string.all_women_send_photo))
                        .setNegativeButton(ctx.getString(R.string.cancel_txt), null)
                        .setPositiveButton(ctx.getString(R.string.gone_on), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setPhoto(30);
                            }
                        }).show();
                break;
            case R.id.quit:
                dismiss();
                break;
        }
    }

    /**
     * Posts type 80 with album_set = type to USER_SETTING, using enqueue rather than
     * enqueueNoDialog. Only 10 and 30 map to an event string; any other value still sends the
     * request and dismisses on success, but posts no event.
     */
    public void setPhoto(int type) {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_SETTING)
                .addParam("type", 80)
                .addParam("album_set", type)
                .post()
                .build()
                .enqueue(getContext(), new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        ToastUtils.show(ctx, msg);
                        if (type == 10) {
                            // The event is a plain String on the default bus, so a subscriber must
                            // match this exact text.
                            EventBus.getDefault().post("公开");
                        } else if (type == 30) {
                            EventBus.getDefault().post("查看前需要通过我的认证");
                        }
                        dismiss();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.show(getContext(), msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.show(getContext(), getContext().getString(R.string.toast_service_error));
                    }
                });
    }
}
