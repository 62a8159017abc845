/*
 * Checks the main screen after a real sign-in: each of the five tab buttons must move the pager to
 * its page and show the expected fragment, resumed and visible. Before signing in, another chat
 * account sends user 1 a message, so the message tab's badge has chat unread to add to the
 * backend's unread system messages. After that chat is marked read and the event is posted, the
 * badge must match the system count plus the new chat count.
 */
package com.ixvera.partypark.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.config.EventMessage;
import com.hyphenate.easeui.utils.EventBusUtils;
import com.ixvera.partypark.JobTest;
import com.ixvera.partypark.MainActivity;
import com.ixvera.partypark.R;
import com.ixvera.partypark.adapter.CommonAdapter;
import com.ixvera.partypark.ui.dynamics.DynamicsFragment;
import com.ixvera.partypark.ui.home.HomeFragment;
import com.ixvera.partypark.ui.mine.fragment.MineFragment;
import com.ixvera.partypark.ui.msg.MsgFragment;
import com.ixvera.partypark.ui.service.ChannelFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J7: the main screen's five tabs, and the unread badge of the message tab. */
public class MainTest extends JobTest {

    /**
     * Sums the unread counts of every conversation the chat client holds for the account now
     * logged in.
     */
    private static int chatUnread() {
        int n = 0;
        for (EMConversation c : EMClient.getInstance().chatManager().getAllConversations().values()) n += c.getUnreadMsgCount();
        return n;
    }

    @Test
    public void fiveTabsAndTheUnreadBadge() {
        // another account on this device writes to user 1 before they log in
        EMClient.getInstance().init(RuntimeEnvironment.getApplication());
        // Logged in as park_2, so the message below goes from that account to park_1, the chat id
        // user 1 gets on signing in.
        chatAs("park_2");
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("你好", "park_1"));
        MainActivity main = signIn("13800000001");

        ViewPager pager = main.findViewById(R.id.vp_main);
        int[] tabs = {R.id.rb_main_home, R.id.rb_main_discount, R.id.rb_main_tea, R.id.rb_main_service, R.id.rb_main_mine};
        Class<?>[] screens = {HomeFragment.class, DynamicsFragment.class, MsgFragment.class, ChannelFragment.class, MineFragment.class};
        // The tabs are tapped from last to first, ending on the first tab.
        for (int i = tabs.length - 1; i >= 0; i--) {
            click(main.findViewById(tabs[i]));
            assertEquals(i, pager.getCurrentItem());
            // The fragment the adapter gives for page i must be of the expected class.
            Fragment shown = ((CommonAdapter) pager.getAdapter()).getItem(i);
            assertEquals(screens[i], shown.getClass());
            assertTrue(shown.isResumed() && shown.getUserVisibleHint() && shown.getView().isShown());
        }

        // the system messages unread in the store plus the chat's unread
        int system = 0;
        // Counts user 1's messages in the backend store whose is_read is 0.
        for (Object m : backend.table("messages")) {
            system += ((JSONObject) m).getIntValue("user_id") == 1 && ((JSONObject) m).getIntValue("is_read") == 0 ? 1 : 0;
        }
        // Copied into locals that the await lambdas can capture.
        int sys = system, unread = chatUnread();
        // Both parts must be non-zero, so the badge total shows that each of them is counted.
        assertTrue(sys > 0 && unread > 0);
        // the tab bar's own tv_num (the pages' rows have theirs)
        TextView badge = ((View) main.findViewById(R.id.rb_main_tea).getParent().getParent()).findViewById(R.id.tv_num);
        await(() -> badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals(String.valueOf(sys + unread)));
        // the chat read (as its screen does, then telling the others with event 278)
        EMClient.getInstance().chatManager().getConversation("park_2").markAllMessagesAsRead();
        EventBusUtils.post(new EventMessage(278));
        // The expected total is recomputed from the chat's counts after the read.
        await(() -> badge.getText().toString().equals(String.valueOf(sys + chatUnread())));
    }
}
