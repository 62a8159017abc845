/*
 * Offers sharing a web link to two WeChat targets through the UMeng share SDK. The constructor
 * starts an asynchronous system-settings request, and its callback parses the response into bean.
 * The share URL comes from that bean, so the two share buttons do nothing until the request has
 * succeeded, while the close button works at any time. Each share uses the app name, a fixed
 * description and the launcher icon as thumbnail, and reports its outcome with a toast.
 */
package com.ixvera.partypark.pop;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.partypark.R;
import com.ixvera.partypark.bean.SystemSettingBean;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.utils.RequestUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;

import okhttp3.Call;

import razerdp.basepopup.BasePopupWindow;

public class SharePopup extends BasePopupWindow implements View.OnClickListener {
    private final ImageView iv_close;
    private final TextView tvWx;
    private final TextView tvFriend;
    private final Context ctx;
    private SystemSettingBean bean;

    public SharePopup(Context context) {
        super(context);
        ctx = context;
        iv_close = findViewById(R.id.iv_close);
        tvWx = findViewById(R.id.tv_wx);
        tvFriend = findViewById(R.id.tv_friend);
        StatusBarUtils.setTransparentForWindow(getContext());
        // The cast requires the popup to be built with an Activity context; any other Context
        // throws ClassCastException here.
        RequestUtils.getSystemSetting((Activity) context, new StringBaseCallBack());
        setViewClickListener(this, iv_close, tvWx, tvFriend);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.share_popup);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_wx) {
            // bean stays null until the settings request succeeds, and stays null for good if it
            // fails, so taps made too early or after a failure are ignored.
            if (bean == null) {
                return;
            }
            shareToPlatform(SHARE_MEDIA.WEIXIN);
        } else if (id == R.id.tv_friend) {
            if (bean == null) {
                return;
            }
            shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (id == R.id.iv_close) {
            dismiss();
        }
    }

    /**
     * Reached only after the null check in onClick, so bean is non-null here.
     */
    private void shareToPlatform(SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(bean.getShare_url());
        web.setTitle(ctx.getString(R.string.app_name));//标题
        web.setDescription(ctx.getString(R.string.share_desc));//描述
        UMImage umImage =
                new UMImage(ctx, R.mipmap.ic_launcher);
        web.setThumb(umImage);  //缩略图
        // share() completes later; the listener below only shows a toast and leaves the popup
        // open.
        new ShareAction(getContext()).setPlatform(platform)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Toast.makeText(getContext(), R.string.share_succ, Toast.LENGTH_SHORT)
                                .show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(getContext(), R.string.share_fail, Toast.LENGTH_SHORT)
                                .show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast.makeText(getContext(), R.string.share_cancel, Toast.LENGTH_SHORT)
                                .show();
                    }
                })
                .share();
    }

    private class StringBaseCallBack extends BaseCallBack<String> {
        @Override
        public void onSuccess(String o, String msg) {
            // Replaces bean with the parsed settings; from then on the share buttons act.
            bean = JSONUtils.jsonString2Bean(o, SystemSettingBean.class);
        }

        @Override
        public void onError(int code, String msg) {

        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }
}
