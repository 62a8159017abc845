/*
 * Lets the user set a remark name for the item given by the "id" intent extra and posts it to the
 * remark endpoint. initView labels the title-bar action, and initData reads the id. A tap on that
 * action runs submit, which checks the inputs and sends class_id and remarks. The callback closes
 * the screen on success and shows the server message on error.
 */
package com.ixvera.partypark.ui.dynamics;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.partypark.R;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;

import java.io.IOException;

import okhttp3.Call;

public class RemarkActivity extends BaseActivity {
    @BindView(R.id.right_title)
    TextView right_title;
    @BindView(R.id.edt_name)
    EditText edt_name;
    @BindView(R.id.edt_more)
    EditText edt_more;
    /**
     * Read from the "id" extra in initData and sent as class_id; it is null when the extra is
     * absent.
     */
    private String id;

    @Override
    protected String getActTitle() {
        return getString(R.string.remark_txt);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remark;
    }

    @Override
    public void initView() {
        right_title.setText(getString(R.string.complete_txt));
        right_title.setTextColor(getResources().getColor(R.color.txt_operate_color));
    }

    @Override
    protected void initData() {
        id=getIntent().getStringExtra("id");
    }

    @OnClick({R.id.right_title})
    public void setClick(View view) {
        // Only the right-title action is routed here, so the switch has a single case.
        switch (view.getId()) {
            case R.id.right_title:
                submit();
                break;
        }
    }

    private void submit() {
        // The input is trimmed, so a name made only of spaces counts as empty and stops submission
        // with a prompt.
        String remark = edt_name.getText().toString().trim();
        if (TextUtils.isEmpty(remark)) {
            toast(getString(R.string.ple_input_remark_name));
            return;
        }
        String desc = edt_more.getText().toString().trim();
        if (TextUtils.isEmpty(desc)) {
            toast(getString(R.string.ple_input_desc_msg));
        }

        // The request carries the item id and the trimmed name; its outcome is handled by
        // RemarkBaseCallBack.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.SETTING_REMARK)
                .post()
                .addParam("class_id",id)
                .addParam("remarks",remark)
                .build()
                .enqueue(mContext, new RemarkBaseCallBack());
    }

    private class RemarkBaseCallBack extends BaseCallBack {

        @Override
        public void onFailure(Call call, IOException e) {

        }

        /**
         * Success closes the activity and returns the user to the previous screen.
         */
        @Override
        public void onSuccess(Object data, String msg) {
            finish();

        }

        /**
         * A server-reported error shows its message and leaves the screen open, so the user can
         * edit and submit again.
         */
        @Override
        public void onError(int code, String msg) {
            toast(msg);

        }
    }

}
