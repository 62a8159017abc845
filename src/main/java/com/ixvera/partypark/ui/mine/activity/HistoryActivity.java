/*
 * Hosts two tabs, likes and browse history, in one container. It swaps a LikeFragment and a
 * BrowseFragment that are each created once in initData. The like tab is shown first. Tapping a
 * tab bar moves the underline view and text colour to that tab and replaces the container content
 * with that tab's fragment.
 */
package com.ixvera.partypark.ui.mine.activity;

import android.view.View;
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
import com.ixvera.partypark.ui.mine.fragment.BrowseFragment;
import com.ixvera.partypark.ui.mine.fragment.LikeFragment;

/**
 * 足迹、喜欢
 */


public class HistoryActivity extends BaseActivity {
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
    @BindView(R.id.view_like)
    View viewLike;
    @BindView(R.id.llyt_like)
    LinearLayout llytLike;
    @BindView(R.id.view_history)
    View viewHistory;
    @BindView(R.id.llyt_history)
    LinearLayout llytHistory;
    @BindView(R.id.fl_history)
    FrameLayout flHistory;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    /**
     * Assigned in initData and reused by every tab switch in onViewClicked.
     */
    private FragmentManager manager;
    /**
     * Both fragment instances live as long as the activity, so each replace reattaches the same
     * object instead of building a new one.
     */
    private BrowseFragment browseFragment;
    private LikeFragment likeFragment;

    @Override
    protected String getActTitle() {
        return  getString(R.string.browse_his);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    protected void initData() {
        manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        likeFragment = new LikeFragment();
        browseFragment = new BrowseFragment();
        // replace removes every fragment already in fl_history, including the two added earlier in
        // this same transaction, and then adds likeFragment. After commit only the like tab is
        // attached, which matches the initial state of the tab bar.
        transaction.add(R.id.fl_history,likeFragment).add(R.id.fl_history,browseFragment)
                .replace(R.id.fl_history,likeFragment).commit();
    }

    @OnClick({R.id.rl_back, R.id.llyt_like, R.id.llyt_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.llyt_like:
                // Each branch sets both indicators and both text colours, so the bar stays
                // consistent whichever tab was active before; white_50p is the colour of the tab
                // not chosen.
                viewLike.setVisibility(View.VISIBLE);
                viewHistory.setVisibility(View.GONE);
                tvHistory.setTextColor(getResources().getColor(R.color.white_50p));
                tvLike.setTextColor(getResources().getColor(R.color.white));
                manager.beginTransaction()
                        .replace(R.id.fl_history,likeFragment)
                        .commit();
                break;
            case R.id.llyt_history:
                // commit only schedules the swap, so doing it before or after the indicator
                // updates makes no visible difference.
                manager.beginTransaction()
                        .replace(R.id.fl_history,browseFragment)
                        .commit();
                viewLike.setVisibility(View.GONE);
                viewHistory.setVisibility(View.VISIBLE);
                tvLike.setTextColor(getResources().getColor(R.color.white_50p));
                tvHistory.setTextColor(getResources().getColor(R.color.white));
                break;

        }
    }
}
