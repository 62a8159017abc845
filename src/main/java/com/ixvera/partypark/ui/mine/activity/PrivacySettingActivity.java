/*
 * Lets the user toggle three privacy options, stealth, distance and online time, each shown as a
 * CheckBox and saved to the server through one USER_SETTING request. The starting flags come from
 * the launching Intent. A tap sends the opposite value together with a type code (30, 40 or 50)
 * naming the option. The stored flag changes only when the server replies with success; on an
 * error or a failed call, the box is set back to match the stored flag.
 */
package com.ixvera.partypark.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.partypark.R;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;

import java.io.IOException;

import okhttp3.Call;

//隐私设置页面
public class PrivacySettingActivity extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.llyt_tit)
    LinearLayout llytTit;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.open_conceal)//隐藏
            CheckBox openConceal;
    @BindView(R.id.open_conceal_time)//在线时间
            CheckBox openConcealTime;
    @BindView(R.id.open_conceal_distance)//距离
            CheckBox openConcealDistance;

    private int is_stealth;//是否隐身，0时勾选
    private int is_distance;//是否隐藏距离，0时勾选
    private int is_online_time;//是否隐藏在线时间，0时勾选

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_setting;
    }

    @Override
    protected String getActTitle() {
        return getString(R.string.privacy_setting);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing extra yields -1, which is not 0, so the matching box starts unchecked and the
        // first tap sends 0.
        is_stealth = intent.getIntExtra("is_stealth", -1);
        is_distance = intent.getIntExtra("is_distance", -1);
        is_online_time = intent.getIntExtra("is_online_time", -1);

        // Checked state comes only from the flags. The same rule, checked exactly when the flag is
        // 0, is used again in onSuccess and restoreCheck, so all three places must agree if the
        // encoding changes.
        if (is_stealth == 0) {
            openConceal.setChecked(true);
        } else {
            openConceal.setChecked(false);
        }
        if (is_distance == 0) {
            openConcealDistance.setChecked(true);
        } else {
            openConcealDistance.setChecked(false);
        }
        if (is_online_time == 0) {
            openConcealTime.setChecked(true);
        } else {
            openConcealTime.setChecked(false);
        }
    }


    @OnClick({R.id.rl_back, R.id.open_conceal, R.id.open_conceal_distance, R.id.open_conceal_time})
    public void onViewClicked(View view) {
        // By the time this runs, the CheckBox has already toggled itself, because a CompoundButton
        // flips on click before its listener is called. The request below either confirms that
        // change or undoes it.
        switch (view.getId()) {

            case R.id.rl_back:
                finish();
                break;
            case R.id.open_conceal://开启隐身
                // Sends the flag's inverse: with is_stealth at 0 (checked) the tap sends 1; with 1
                // or -1 it sends 0.
                if (is_stealth==0){
                    setPhoto(30, 1);
                }else {
                    setPhoto(30, 0);
                }
                break;
            case R.id.open_conceal_distance://距离
                if (is_distance==0){
                    setPhoto(40, 1);
                }else {
                    setPhoto(40, 0);
                }
                break;
            case R.id.open_conceal_time://在线时间
                if (is_online_time==0){
                    setPhoto(50, 1);
                }else {
                    setPhoto(50, 0);
                }
                break;
        }
    }

    /**
     * type selects the option (30 stealth, 40 distance, 50 online time), and albumSet carries the
     * new value in the album_set parameter. The callbacks capture type to know which flag and box
     * to update.
     */
    public void setPhoto(int type, int albumSet) {

        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_SETTING)
                .addParam("type",type)
                .addParam("album_set",albumSet)
                .post()
                .build()
                .enqueue(mContext,new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        ToastUtils.show(mContext, msg);
                        // Flips the stored flag, then sets the box from it, which also corrects
                        // the box if it had drifted. For example, is_distance 0 and a tap sending
                        // 1 end with is_distance at 1 and the box unchecked.
                        if (type==30){
                            if (is_stealth==0){
                                is_stealth=1;
                                openConceal.setChecked(false);
                            }else {
                                is_stealth=0;
                                openConceal.setChecked(true);
                            }
                        }else if (type==40){
                            if (is_distance==0){
                                is_distance=1;
                                openConcealDistance.setChecked(false);
                            }else {
                                is_distance=0;
                                openConcealDistance.setChecked(true);
                            }
                        }else if (type==50){
                            if (is_online_time==0){
                                is_online_time=1;
                                openConcealTime.setChecked(false);
                            }else {
                                is_online_time=0;
                                openConcealTime.setChecked(true);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // On a server error, the automatically toggled box is put back to match
                        // the unchanged flag.
                        ToastUtils.show(mContext, msg);
                        restoreCheck(type);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A transport failure shows a generic message instead of the server's and
                        // reverts the box the same way.
                        ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
                        restoreCheck(type);
                    }
                });

    }

    /**
     * Restores a box from its stored flag using the checked-when-0 rule; any other type changes
     * nothing. For example, with is_online_time at 0, a failed tap leaves the box checked again
     * after its automatic uncheck.
     */
    private void restoreCheck(int type) {
        if (type == 30) {
            openConceal.setChecked(is_stealth == 0);
        } else if (type == 40) {
            openConcealDistance.setChecked(is_distance == 0);
        } else if (type == 50) {
            openConcealTime.setChecked(is_online_time == 0);
        }
    }

}
