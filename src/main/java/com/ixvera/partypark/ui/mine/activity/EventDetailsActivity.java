/*
 * Screen with a fixed title and a layout, and an empty initData, so it loads no data.
 */
package com.ixvera.partypark.ui.mine.activity;

import com.ixvera.partypark.R;
import com.ixvera.partypark.base.BaseActivity;

@Deprecated
public class EventDetailsActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_details;
    }

    @Override
    protected String getActTitle() {
        return "活动详情";
    }

    @Override
    protected void initData() {

    }
}
