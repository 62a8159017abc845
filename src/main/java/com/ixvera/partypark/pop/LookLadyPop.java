/*
 * Tells the user how many users they can still view today and what the non-VIP allowance is, and
 * offers a button that opens the membership screen.
 */
package com.ixvera.partypark.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.bean.SystemSettingBean;
import com.ixvera.partypark.ui.mine.activity.VipActivity;

import razerdp.basepopup.BasePopupWindow;

/**
 * @ 查看女性用户
 */
public class LookLadyPop extends BasePopupWindow {

    private TextView tv_current_num;
    private TextView tvAllNum;

    public LookLadyPop(Context context, SystemSettingBean bean) {
        super(context);
        tv_current_num =findViewById(R.id.tv_current_num);
        tvAllNum =findViewById(R.id.tv_all_num);
        // For example, 3 remaining views gives the today text, then 3, then the per-lady text;
        // when the count is 0, the used-up message replaces the whole line.
        tv_current_num.setText(context.getString(R.string.today_may_check_user)+bean.getMy_view_user_num()+context.getString(R.string.every_lady));
        if (bean.getMy_view_user_num()==0){
            tv_current_num.setText(R.string.no_vip_num_alreay_use_complete);
        }
        // Shows the non-VIP allowance from the same settings bean, built the same way.
        tvAllNum.setText(context.getString(R.string.no_vip_may_check)+bean.getNo_vip_num()+context.getString(R.string.every_lady));
        findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_be_member).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the VIP screen without dismissing this popup.
                MyApplication.openActivity(context, VipActivity.class);
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.look_lady_pop);
    }
}
