/*
 * Shows two choices: the first calls the registered listener and the second opens the release
 * screen for a result. Either choice closes the popup.
 */
package com.ixvera.partypark.pop;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvera.partypark.MainActivity;
import com.ixvera.partypark.R;
import com.ixvera.partypark.ui.dynamics.ReleaseDynamicsActivity;

import razerdp.basepopup.BasePopupWindow;

public class IssuePopup extends BasePopupWindow implements View.OnClickListener {

    private LinearLayout llytUnlimited;
    private LinearLayout llytNan;
    private OnClickListener listener;

    public IssuePopup(Context context) {
        super(context);
        llytUnlimited = findViewById(R.id.llyt_unlimited);
        llytNan = findViewById(R.id.llyt_nan);
        setViewClickListener(this,
                llytUnlimited, llytNan);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_issue);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llyt_unlimited:
                // With no listener set, this choice only closes the popup.
                if(listener!=null){
                    listener.onActivity();
                }
                dismiss();
                break;
            // The context is cast to MainActivity, so the popup must be created with that
            // activity; request code 1001 lets it pick up the release result.
            case R.id.llyt_nan:
                ((MainActivity)getContext()).startActivityForResult(
                        new Intent(getContext(), ReleaseDynamicsActivity.class),1001);
                dismiss();
                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Replaces any earlier listener; only the llyt_unlimited choice uses it.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener{
        void onActivity();
    }
}
