/*
 * Exercises the channel tab and a channel's detail against the test backend: closing and creating
 * one's own channel, the tab and filter queries, and paid, refused and free video calls. The
 * static helpers are shared with CallTest. channelTab finds the tab's fragment view, and open
 * scrolls the list to a title and returns the loaded detail. popup, tapText and text read and tap
 * what is on screen. Coin balances are read from the backend's user record after each paid step,
 * so every charge is checked against the stored balance, not the screen.
 */
package com.ixvera.partypark.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.ixvera.partypark.JobTest;
import com.ixvera.partypark.MainActivity;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.adapter.ChannelListAdapter;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.bean.ChannelBean;
import com.ixvera.partypark.server.Backend;
import com.ixvera.partypark.ui.service.AddChannelActivity;
import com.ixvera.partypark.ui.service.ChannelDetailsActivity;
import com.ixvera.partypark.ui.service.ChannelFragment;
import com.ixvera.video.activity.VideoCallActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J21 (the channel tab) and J22 (a channel's detail and its paid video call). */
public class ChannelTest extends JobTest {

    /** The channel tab of the main screen. */
    static View channelTab(MainActivity main) {
        // The service tab is selected first so the ChannelFragment exists; its view is then found
        // among the activity's fragments, and if none matches the test fails.
        click(main.findViewById(R.id.rb_main_service));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChannelFragment) return f.getView();
        }
        throw new AssertionError("no channel tab");
    }

    /** The titles the channel list holds, top to bottom. */
    static List<String> titles(View tab) {
        List<String> out = new ArrayList<>();
        // Reads the adapter's data list rather than the drawn rows, so titles scrolled off screen
        // are included.
        for (ChannelBean.DataBean row : ((ChannelListAdapter) list(tab).getAdapter()).getList()) out.add(row.getTitle());
        return out;
    }

    private static RecyclerView list(View tab) {
        return tab.findViewById(R.id.rv_list);
    }

    /** Scrolls to the channel, taps it and waits for its detail. */
    static ChannelDetailsActivity open(MainActivity main, View tab, String title) {
        // The list loads asynchronously; waiting for the title keeps indexOf from returning -1.
        await(() -> titles(tab).contains(title));
        int position = titles(tab).indexOf(title);
        list(tab).scrollToPosition(position);
        // The holder exists only once the scroll has been laid out, hence the wait before tapping.
        await(() -> list(tab).findViewHolderForAdapterPosition(position) != null);
        click(list(tab).findViewHolderForAdapterPosition(position).itemView);
        ChannelDetailsActivity details = follow(main, ChannelDetailsActivity.class);
        // The detail fills in after it opens; returning only once tv_content shows the title keeps
        // callers from reading empty fields.
        await(() -> text(details.findViewById(R.id.tv_content)).equals(title));
        return details;
    }

    /** Taps the view showing this text, or its nearest ancestor that takes taps. */
    static void tapText(View root, String text) {
        View v = withText(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The content of the popup shown last. */
    static View popup() {
        // Unlike the helper in ProfileTest, this one does not check that the window is still
        // showing.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    String money(int user) {
        return backend.user(user).getString("user_money");
    }

    /** The parameters of the last channel list request. */
    String lastQuery() {
        String out = null;
        // Scans the whole log and keeps the last matching line, so the newest channel request
        // wins; the result is null when none was made.
        for (String line : backend.log) if (line.startsWith(Backend.path(NetUrlUtils.CHANNEL) + " ")) out = line;
        return out;
    }

    @Test
    public void closeOwnChannelAndAddOne() throws IOException {
        // Set before signIn, so the screens opened afterwards read the stored value.
        MyApplication.mPreferenceProvider.setRealPerson(2);
        MainActivity main = signIn("13800000001");
        View tab = channelTab(main);
        await(() -> titles(tab).contains("周末看展搭子"));
        View own = tab.findViewById(R.id.ll_have);
        assertEquals(View.VISIBLE, own.getVisibility());

        click(tab.findViewById(R.id.iv_add_channel));
        // While user 1's channel 周末看展搭子 is open, the add button only answers with this toast.
        assertEquals(main.getString(R.string.have_no_close_channel), lastToast());

        ((CheckBox) tab.findViewById(R.id.cb_switch)).setChecked(true);
        // Checking the switch sets channel 8 to status 0, hides the own-channel bar and reloads
        // the list without that channel.
        await(() -> own.getVisibility() == View.GONE && titles(tab).contains("晚上一起聊聊电影"));
        assertEquals(0, backend.find("channels", "id", 8).getIntValue("status"));
        assertFalse(titles(tab).contains("周末看展搭子"));

        click(tab.findViewById(R.id.iv_add_channel));
        AddChannelActivity add = follow(main, AddChannelActivity.class);
        click(add.findViewById(R.id.iv_cover));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_mobile_photo));
        pickPhotos(add, image("cover.png"));
        // Waits for the cover upload to reach the backend before confirming, since the created row
        // is checked for an uploads image below.
        await(() -> !backend.uploads.isEmpty());
        ((EditText) add.findViewById(R.id.et_title)).setText("一起去看海");
        ((EditText) add.findViewById(R.id.et_price)).setText("3");
        click(add.findViewById(R.id.btn_confirm));
        await(add::isFinishing);
        JSONObject created = backend.find("channels", "title", "一起去看海");
        assertEquals(1, created.getIntValue("user_id"));
        assertTrue(created.getString("img").contains("/uploads/"));

        // Switching to the same-city tab reloads the list, which now holds the new channel and
        // shows the own-channel bar again.
        tapText(tab, main.getString(R.string.same_city));
        await(() -> titles(tab).contains("一起去看海"));
        assertEquals(View.VISIBLE, own.getVisibility());
    }

    @Test
    public void tabsAndFiltersNarrowTheList() {
        MainActivity main = signIn("13800000002");
        View tab = channelTab(main);
        // online owners only: 高原 is offline, 米拉's channel is closed
        await(() -> titles(tab).equals(Arrays.asList("周末看展搭子", "一起做手工", "周末骑行", "上海咖啡地图", "健身经验分享", "晚上一起聊聊电影")));
        // Same city drops only 上海咖啡地图 from the six online channels.
        tapText(tab, main.getString(R.string.same_city));
        await(() -> titles(tab).equals(Arrays.asList("周末看展搭子", "一起做手工", "周末骑行", "健身经验分享", "晚上一起聊聊电影")));
        // The online tab brings back the full online list, as the only_female result below
        // includes 上海咖啡地图 again.
        tapText(tab, main.getString(R.string.online_txt));

        click(tab.findViewById(R.id.rb_un_limit_sex));
        tapText(popup(), main.getString(R.string.double_male));
        // The double_male option leaves only 周末骑行; only_female then leaves four channels.
        await(() -> titles(tab).equals(Arrays.asList("周末骑行")));
        click(tab.findViewById(R.id.rb_un_limit_sex));
        tapText(popup(), main.getString(R.string.only_female));
        await(() -> titles(tab).equals(Arrays.asList("周末看展搭子", "一起做手工", "上海咖啡地图", "晚上一起聊聊电影")));

        // The city popup is reopened on each poll until its second-level list exists, because the
        // city data arrives asynchronously.
        await(() -> { // the city list has come
            click(tab.findViewById(R.id.rb_release_city));
            return popup().findViewById(R.id.rv_two_level) != null;
        });
        tapText(popup(), "上海");
        tapText(popup().findViewById(R.id.rv_three_level), "上海市");
        click(popup().findViewById(R.id.btn_confirm));
        await(() -> titles(tab).equals(Arrays.asList("上海咖啡地图")));
        assertEquals("上海市", text(tab.findViewById(R.id.rb_release_city)));

        click(tab.findViewById(R.id.rb_age));
        // Confirming the age wheels unmoved sends their start value 24; no channel matches, and
        // the city_id=2 chosen through 上海市 stays in the same query.
        click(popup().findViewById(R.id.tv_confirm)); // the wheels start at 24
        await(() -> titles(tab).isEmpty() && lastQuery().contains("start_age=24"));
        assertTrue(lastQuery().contains("city_id=2"));
    }

    @Test
    public void paidVideoCallOfAChannel() /* J22, and J26 in the call */ {
        MainActivity main = signIn("13800000002");
        ChannelDetailsActivity details = open(main, channelTab(main), "周末看展搭子");
        await(() -> text(details.findViewById(R.id.tv_name)).equals("林小满"));
        // The detail shows the channel's price of 2 coins, which the pay button repeats.
        assertEquals("2" + main.getString(R.string.coin_txt), text(details.findViewById(R.id.tv_time)));

        click(details.findViewById(R.id.tv_call));
        TextView pay = popup().findViewById(R.id.tv_report);
        assertEquals(main.getString(R.string.chat_video_money) + "(2" + main.getString(R.string.coin_txt) + ")", pay.getText().toString());
        click(pay);
        VideoCallActivity call = follow(details, VideoCallActivity.class);
        // User 2's balance falls from 50 to 48 by the 2-coin price.
        assertEquals("48", money(2));
        assertEquals("林小满", text(call.findViewById(R.id.call_tv_nick)));
        // the paid minute counts down
        await(() -> call.findViewById(R.id.call_llyt_time).getVisibility() == View.VISIBLE);
        tick();
        // One tick after connecting, the paid minute reads 00:59 or near it, so only the prefix
        // 00:5 is checked.
        assertTrue(text(call.findViewById(R.id.call_tv_time)).startsWith("00:5"));
        renewGiftAndRate(call);
    }

    @Test
    public void nonVipCallRules() {
        MainActivity main = signIn("13800000001");
        View tab = channelTab(main);
        ChannelDetailsActivity own = open(main, tab, "周末看展搭子");
        click(own.findViewById(R.id.tv_call));
        // Calling one's own channel is refused with a toast.
        assertEquals(main.getString(R.string.not_connect_myself), lastToast());

        ChannelDetailsActivity dear = open(main, tab, "一起做手工");
        click(dear.findViewById(R.id.tv_call));
        click(popup().findViewById(R.id.tv_report));
        // The pay tap for 一起做手工 ends in the not-enough-coins toast, and user 1 keeps 100 coins.
        await(() -> "金币不足，请充值".equals(lastToast()));
        assertEquals("100", money(1));
        // Drains every intent the detail started and checks that none opened the call screen.
        for (Intent i; (i = shadowOf(dear).getNextStartedActivity()) != null; ) {
            assertFalse(String.valueOf(i.getComponent()).contains("VideoCallActivity"));
        }

        // paid time left: the call starts at once, unpaid again
        ChannelDetailsActivity paid = open(main, tab, "健身经验分享");
        click(paid.findViewById(R.id.tv_call));
        // 健身经验分享 still has paid time for user 1, so the call opens with no pay step and the
        // balance stays 100.
        follow(paid, VideoCallActivity.class);
        assertEquals("100", money(1));
    }

    @Test
    public void vipCallsFreeWhileTodaysChatsLast() {
        // Sets the daily VIP chat allowance to 2 before signIn; after the first free call the
        // toast reports 1.
        backend.seed.getJSONObject("settings").put("vip_chat_num", 2);
        MainActivity main = signIn("13800000004");
        View tab = channelTab(main);
        ChannelDetailsActivity first = open(main, tab, "晚上一起聊聊电影");
        click(first.findViewById(R.id.tv_call));
        follow(first, VideoCallActivity.class);
        assertEquals(main.getString(R.string.today_may_check_user1) + 1 + main.getString(R.string.every_lady1), lastToast());

        ChannelDetailsActivity second = open(main, tab, "健身经验分享");
        click(second.findViewById(R.id.tv_call));
        // The second call is refused as used up, and a popup asks whether to pay for the video
        // call; the balance stays 300, so nothing was charged.
        await(() -> main.getString(R.string.no_vip_num_alreay_use_complete1).equals(lastToast()));
        assertEquals(main.getString(R.string.is_or_not_connet_by_video), text(popup().findViewById(R.id.tv_title)));
        assertEquals("300", money(4));
    }

    /**
     * The call's countdown runs a second. It starts from the whole seconds of real time left until the paid end, which
     * reads a full minute when the call connects within the second it was paid in.
     */
    private static void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** In a paid channel call: ten more minutes, a gift to the peer, then hang up and rate. */
    private void renewGiftAndRate(VideoCallActivity call) {
        // The renew popup offers three durations; 10分钟 costs 20个, so after settling and one tick
        // the clock starts with 10: and the balance falls from 48 to 28.
        click(call.findViewById(R.id.call_btn_renew));
        View renew = popup();
        RecyclerView options = renew.findViewById(R.id.rl_fenzhong);
        await(() -> options.getAdapter().getItemCount() == 3);
        tapText(options, "10分钟");
        assertEquals("20个", text(renew.findViewById(R.id.tv_money)));
        click(renew.findViewById(R.id.consent_discount));
        settle();
        tick();
        assertTrue(text(call.findViewById(R.id.call_tv_time)).startsWith("10:"));
        assertEquals("28", money(2));

        click(call.findViewById(R.id.call_btn_gift));
        View gifts = popup();
        RecyclerView list = gifts.findViewById(R.id.rl_min_age);
        await(() -> list.getAdapter().getItemCount() == 4);
        // 棒棒糖 takes the balance from 28 to 23; the gift record for gift 2 carries send_id 1, and
        // one message is added to the conversation park_1.
        tapText(list, "棒棒糖");
        click(gifts.findViewById(R.id.consent_discount));
        await(() -> call.findViewById(R.id.call_tv_gift).getVisibility() == View.VISIBLE);
        assertEquals("棒棒糖", text(call.findViewById(R.id.call_tv_gift)));
        assertEquals("23", money(2));
        assertEquals(1, backend.find("gift_records", "gift_id", 2).getIntValue("send_id"));
        assertEquals(1, EMClient.getInstance().chatManager().getConversation("park_1").getAllMessages().size());

        click(call.findViewById(R.id.call_btn_hang_up));
        // Hanging up asks for confirmation before the screen finishes.
        click(popup().findViewById(R.id.btn_confirm));
        assertTrue(call.isFinishing());
    }
}
