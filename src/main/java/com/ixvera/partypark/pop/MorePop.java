/*
 * Shows chat actions for one user id: block or unblock that user on the server, or open a report
 * screen. The constructor reads cached flags keyed "park_" + id to choose the labels on the block
 * and message buttons. onClick sends the block button to addBlackList or freeBlackList, depending
 * on the is_black value passed in, not on the cached flag. Their callbacks change the Hyphenate
 * chat blacklist and the cached flag only after the server reports success.
 */
package com.ixvera.partypark.pop;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.ui.dynamics.ReportActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import java.io.IOException;

import okhttp3.Call;

import razerdp.basepopup.BasePopupWindow;

/**
 * 聊天更多
 */
public class MorePop extends BasePopupWindow implements View.OnClickListener {

    /**
     * Target user id as the server knows it; prefixing "park_" gives both the chat username and
     * the preference key.
     */
    private String id = "";
    /**
     * A value of 0 makes the block button send an add request; any other value sends a remove
     * request. It is assigned only in the constructor.
     */
    private int is_black;

    public MorePop(Context context, String id, int is_black) {
        super(context);
        this.id = id;
        this.is_black = is_black;
        // Labels come from the cached flags: black == 1 shows free_black and any other value shows
        // add_black_txt; isAgree == 1 shows pop_more_text_5 and any other value shows
        // pop_more_text_2.
        int black = MyApplication.mPreferenceProvider.getIsBlack("park_" + id);
        int isAgree = MyApplication.mPreferenceProvider.getIsAgree("park_" + id);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_black).setOnClickListener(this);
        findViewById(R.id.tv_recover).setOnClickListener(this);
        findViewById(R.id.tv_close_message).setOnClickListener(this);
        findViewById(R.id.tv_report).setOnClickListener(this);
        TextView tv_black = findViewById(R.id.tv_black);
        TextView tv_close_message = findViewById(R.id.tv_close_message);
        tv_black.setText(context.getString(black == 1 ? R.string.free_black : R.string.add_black_txt));
        tv_close_message.setText(context.getString(isAgree == 1 ? R.string.pop_more_text_5 : R.string.pop_more_text_2));
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_more);
    }

    @Override
    public void onClick(View v) {
        // Only the block and report buttons have cases here.
        switch (v.getId()) {
            case R.id.tv_black:
                if (is_black == 0) {
                    addBlackList();
                } else {
                    freeBlackList();
                }
                break;
            case R.id.tv_report:
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                // The report screen receives the bare id under key "id", without the "park_"
                // prefix.
                MyApplication.openActivity(getContext(), ReportActivity.class, bundle);
                break;
        }
    }

    private void addBlackList() {
        // Posts type 30 with browse_id = id to ADD_BLACK, and AddBackCallBack handles the reply.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ADD_BLACK)
                .post()
                .addParam("type", 30)
                .addParam("browse_id", id)
                .build()
                .enqueueNoDialog(getContext(), new AddBackCallBack());
    }

    /**
     * Sends the same parameters as addBlackList, but to FREE_BLACK_LIST, with FreeBackCallBack
     * handling the reply.
     */
    private void freeBlackList() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.FREE_BLACK_LIST)
                .post()
                .addParam("type", 30)
                .addParam("browse_id", id)
                .build()
                .enqueueNoDialog(getContext(), new FreeBackCallBack());
    }

    /**
     * On success it removes "park_" + id from the chat blacklist, then writes flag 0 and
     * dismisses. If the chat SDK throws, the flag write and the dismiss are both skipped, so the
     * popup stays open.
     */
    private class FreeBackCallBack extends BaseCallBack {

        @Override
        public void onSuccess(Object data, String msg) {
            try {
                EMClient.getInstance().contactManager().removeUserFromBlackList("park_" + id);
                MyApplication.mPreferenceProvider.setIsBlack("park_" + id, 0);
                dismiss();
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(int code, String msg) {
            // A server-side error shows the server message and leaves the popup open.
            ToastUtils.show(getContext(), msg);
        }

        /**
         * A network failure shows an error and leaves the popup open.
         */
        @Override
        public void onFailure(Call call, IOException e) {
            ToastUtils.show(getContext(), getContext().getString(R.string.toast_service_error));
        }
    }


    /**
     * On success it shows the server message and adds "park_" + id to the chat blacklist with a
     * false second argument, then sets flag 1. dismiss sits outside the try, so the popup closes
     * even when the chat SDK throws.
     */
    private class AddBackCallBack extends BaseCallBack {

        @Override
        public void onSuccess(Object data, String msg) {
            ToastUtils.show(getContext(), msg);
            try {
                EMClient.getInstance().contactManager().addUserToBlackList("park_" + id, false);
                MyApplication.mPreferenceProvider.setIsBlack("park_" + id, 1);
            } catch (HyphenateException e) {
                e.printStackTrace();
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
    }
}
