package com.ixvera.partypark.ui.regist;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.base.BaseActivity;

/**
 * First step of completing the profile: own sex (1 male, 2 female) and the sought partner
 * (sex_orientation 1 male, 2 female, 3 two men, 4 two women), each radio button carrying its code
 * as tag; SelectCityActivity takes the rest.
 */
public class InfoImproveActivity extends BaseActivity {
    private RadioGroup rgSex;
    private RadioGroup rgOrientation;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_improve;
    }

    @Override
    protected String getActTitle() {
        return getString(R.string.info_improve);
    }

    @Override
    protected void initData() {
        rgSex = findViewById(R.id.rg_sex);
        rgOrientation = findViewById(R.id.rg_orientation);
        findViewById(R.id.btn_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() != R.id.btn_next) {
            return;
        }
        if (rgSex.getCheckedRadioButtonId() == -1 || rgOrientation.getCheckedRadioButtonId() == -1) {
            toast(R.string.ple_choose_sex);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("sex", (String) findViewById(rgSex.getCheckedRadioButtonId()).getTag());
        bundle.putString("sexualOrientation", (String) findViewById(rgOrientation.getCheckedRadioButtonId()).getTag());
        MyApplication.openActivity(mContext, SelectCityActivity.class, bundle);
    }
}
