/*
 * Hosts one EnlargeReadPhotoFragment that shows a photo given by intent extras. initData reads the
 * url, fire_status, fire_status_id and user_id strings and passes them unchanged to the fragment,
 * which is added to the fl container. The window is marked secure, and the back image closes the
 * screen.
 */
package com.ixvera.partypark.utils;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.partypark.R;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.widget.EnlargeReadPhotoFragment;

public class ReadPhotoActivity extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.llyt_tit)
    LinearLayout llytTit;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;

    @Override
    protected void initData() {
        // Extras missing from the intent come back as null and are passed on as null.
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String fire_status = intent.getStringExtra("fire_status");
        String fire_status_id = intent.getStringExtra("fire_status_id");
        String user_id = intent.getStringExtra("user_id");
        EnlargeReadPhotoFragment fragment = EnlargeReadPhotoFragment.getInstance(url,fire_status,fire_status_id,user_id);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The fragment is placed in the fl container of activity_read_photo.
        transaction.add(R.id.fl,fragment);
        transaction.show(fragment);
        transaction.commit();
    }

    @Override
    protected String getActTitle() {
        return "阅后即焚";
    }

    @Override
    protected void setFlag() {
        // FLAG_SECURE keeps the photo out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_photo;
    }

    @OnClick({R.id.img_back})
    public void onViewClicked() {
        finish();
    }
}
