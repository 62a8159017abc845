/*
 * Hosts five tab fragments in a NoScrollViewPager that is switched by RadioButtons, and keeps the
 * message badge tvNum in step with unread counts. The badge shows chat unread, summed over every
 * conversation of the chat client, plus sysNum, which only setSysNum changes; both figures are
 * also passed to msgFragment. refreshNum runs after setup, on every setSysNum call and on event
 * type 278. Activity results with request code 1001 are forwarded to dynamicsFragment.
 */
package com.ixvera.partypark;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.partypark.adapter.CommonAdapter;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.ui.dynamics.DynamicsFragment;
import com.ixvera.partypark.ui.home.HomeFragment;
import com.ixvera.partypark.ui.mine.fragment.MineFragment;
import com.ixvera.partypark.ui.msg.MsgFragment;
import com.ixvera.partypark.ui.service.ChannelFragment;
import com.ixvera.partypark.utils.Util;
import com.ixvera.partypark.widget.NoScrollViewPager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.config.EventMessage;

import java.util.ArrayList;

/**
 * The five tabs; the message tab's badge shows unread chat plus system messages.
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.rb_main_home)
    RadioButton rbMainHome;
    @BindView(R.id.rb_main_discount)
    RadioButton rbMainDiscount;
    @BindView(R.id.rb_main_tea)
    RadioButton rbMainTea;
    @BindView(R.id.rb_main_service)
    RadioButton rbMainService;
    @BindView(R.id.rb_main_mine)
    RadioButton rbMainMine;
    @BindView(R.id.vp_main)
    NoScrollViewPager vpMain;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.root)
    View root;
    @BindView(R.id.tv_num)
    TextView tvNum;

    /**
     * Kept in fields so that setSysNum, refreshNum and onActivityResult reach the same instances
     * the pager shows.
     */
    private final DynamicsFragment dynamicsFragment = new DynamicsFragment();
    private final MsgFragment msgFragment = new MsgFragment();
    /**
     * The system-message count last passed to setSysNum; it is 0 until then, so the first badge
     * counts chat unread only.
     */
    private int sysNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected String getActTitle() {
        return null;
    }

    @Override
    protected void initData() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(dynamicsFragment);
        fragments.add(msgFragment);
        fragments.add(new ChannelFragment());
        fragments.add(new MineFragment());
        // The limit equals the tab count, so every one of the five pages stays created and
        // msgFragment can take new counts while another tab is shown.
        vpMain.setOffscreenPageLimit(fragments.size());
        vpMain.setAdapter(new CommonAdapter(getSupportFragmentManager(), fragments));
        // Checks the home button in code; the pager already starts at page 0, so no setCurrentItem
        // is needed here.
        rbMainHome.setChecked(true);
        // Runs once at setup so the badge shows the counts present before any event arrives.
        refreshNum();
    }

    @OnClick({R.id.rb_main_home, R.id.rb_main_discount, R.id.rb_main_tea, R.id.rb_main_service, R.id.rb_main_mine})
    void onViewClicked(View view) {
        // Button ids map to pager positions 0 to 4 in the order the fragments were added; false
        // switches pages without the slide animation.
        switch (view.getId()) {
            case R.id.rb_main_home:
                vpMain.setCurrentItem(0, false);
                break;
            case R.id.rb_main_discount:
                vpMain.setCurrentItem(1, false);
                break;
            case R.id.rb_main_tea:
                vpMain.setCurrentItem(2, false);
                break;
            case R.id.rb_main_service:
                vpMain.setCurrentItem(3, false);
                break;
            case R.id.rb_main_mine:
                vpMain.setCurrentItem(4, false);
                break;
        }
    }

    public void setSysNum(int number) {
        sysNum = number;
        // Passes the count to the message tab before redrawing the badge, so both show the same
        // system figure.
        msgFragment.setSysNum(number);
        refreshNum();
    }

    private void refreshNum() {
        int chatNum = 0;
        // Sums unread over every conversation the chat manager holds: conversations with 3 and 2
        // unread and sysNum 4 give chatNum 5 and a badge of 9.
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            chatNum += conversation.getUnreadMsgCount();
        }
        msgFragment.setChatNum(chatNum);
        Util.setNumStyle(tvNum, chatNum + sysNum);
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void onReceiveEvent(EventMessage eventMessage) {
        // Only event type 278 triggers a recount; any other event that reaches this activity is
        // ignored here.
        if (eventMessage.getType() == 278) {
            refreshNum();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first; after it, only request code 1001 is passed on to dynamicsFragment.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            dynamicsFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
