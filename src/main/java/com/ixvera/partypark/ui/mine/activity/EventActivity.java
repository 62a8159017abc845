/*
 * Hosts three list screens in a lazy view pager driven by a custom tab strip: MyDynamicFragment,
 * MyIssueEventFragment and MyJoinEventFragment. initData builds the fragments and the tabs in the
 * same order. The selection listener then moves the pager to the page whose index equals the
 * tapped tab's position. A click on the rl_back area closes the activity.
 */
package com.ixvera.partypark.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ali.view.dd.INATabLayout;
import com.ixvera.partypark.R;
import com.ixvera.partypark.adapter.CommonAdapter;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.base.LazyBaseFragments;
import com.ixvera.partypark.ui.mine.fragment.MyDynamicFragment;
import com.ixvera.partypark.ui.mine.fragment.MyIssueEventFragment;
import com.ixvera.partypark.ui.mine.fragment.MyJoinEventFragment;
import com.ixvera.partypark.widget.LazyViewPager;

import java.util.ArrayList;

public class EventActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tl_layout)
    INATabLayout tl_layout;
    @BindView(R.id.vp_lottery)
    LazyViewPager vpLottery;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event;
    }

    @Override
    protected String getActTitle() {
        return getString(R.string.my_activity);
    }

    @Override
    protected void initData() {
        // Insertion order here is the page order. It must match the tab order added below, because
        // the listener maps tab positions straight to page indices.
        ArrayList<LazyBaseFragments> fragmentList = new ArrayList<>();
        MyDynamicFragment myReleaseFragment = new MyDynamicFragment();
        MyIssueEventFragment myIssueEventFragment = new MyIssueEventFragment();
        MyJoinEventFragment myJoinEventFragment = new MyJoinEventFragment();
        fragmentList.add(myReleaseFragment);
        fragmentList.add(myIssueEventFragment);
        fragmentList.add(myJoinEventFragment);
        // The adapter serves this list to the pager through the support fragment manager, so pages
        // appear in list order.
        CommonAdapter commonAdapter = new CommonAdapter(getSupportFragmentManager(), fragmentList);
        vpLottery.setAdapter(commonAdapter);

        // Tabs are added after the adapter is set. Tab 0 labels MyDynamicFragment, tab 1 labels
        // MyIssueEventFragment and tab 2 labels MyJoinEventFragment, matching the list above.
        tl_layout.addTab(tl_layout.newTab().setText(R.string.my_dynamics));
        tl_layout.addTab(tl_layout.newTab().setText(R.string.my_release_activity));
        tl_layout.addTab(tl_layout.newTab().setText(R.string.my_join_activity));
        tl_layout.addOnTabSelectedListener(new MyOnTabSelectedListener());
    }

    /**
     * Only selection does anything: it moves the pager to the page at the tab's position. Unselect
     * and reselect are empty, so tapping the current tab again does nothing.
     */
    private class MyOnTabSelectedListener implements INATabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(INATabLayout.Tab tab) {
            // Positions 0 to 2 are the only ones handled. Any other position falls through the
            // switch and leaves the page unchanged.
            switch (tab.getPosition()) {
                case 0:
                    vpLottery.setCurrentItem(0);
                    break;
                case 1:
                    vpLottery.setCurrentItem(1);
                    break;
                case 2:
                    vpLottery.setCurrentItem(2);
                    break;
            }
        }

        @Override
        public void onTabUnselected(INATabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(INATabLayout.Tab tab) {

        }
    }

    /**
     * Bound to the rl_back area, so tapping anywhere in that layout closes the activity and
     * returns to the screen that opened it.
     */
    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
