/*
 * Shows a tip with a settable title, a close icon, and a button that opens the VIP screen through
 * MyApplication and then closes the popup.
 */
package com.ixvera.partypark.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.ui.mine.activity.VipActivity;

import razerdp.basepopup.BasePopupWindow;

public class TipsCommentsPop extends BasePopupWindow {
    @BindView(R.id.tv_title)
    TextView tv_title;



    public TipsCommentsPop(Context context) {
        super(context);
        // Fills the @BindView fields from the content view; setTitle relies on this, since
        // tv_title is null until it runs.
        ButterKnife.bind(this,getContentView());
        findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_be_member).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation happens before dismiss and uses the context given to the constructor.
                MyApplication.openActivity(context, VipActivity.class);
                dismiss();
            }
        });
    }

    public void setTitle(String title){
        tv_title.setText(title);
    }



    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.tips_comment_pop);
    }
}
