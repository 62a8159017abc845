/*
 * Covers the system messages tab: its category list, a category's detail screen and the actions on
 * each row. Each test reads counts and texts off the category rows and opens a category. It then
 * checks the backend's messages and applications tables to see that reading, deleting, approving
 * or refusing reached the server. To find the tab's list, systemTab climbs from the tab title to a
 * clickable parent, taps it and takes the SystemMsgFragment's list from the tab's child fragments.
 * row finds a category or detail row by its tv_name text.
 */
package com.ixvera.partypark.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.partypark.MainActivity;
import com.ixvera.partypark.R;
import com.ixvera.partypark.ui.home.DynamicsDetailActivity;
import com.ixvera.partypark.ui.home.MsgDetailActivity;
import com.ixvera.partypark.ui.home.UserMainActivity;
import com.ixvera.partypark.ui.msg.MsgFragment;
import com.ixvera.partypark.ui.msg.SystemClassesActivity;
import com.ixvera.partypark.ui.msg.SystemMsgFragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class SystemMsgTest extends MsgJobTest {
    /** J25: the categories with their unread counts; a category's list opening the profile and the post; delete; approving an application. */
    @Test
    public void systemMessages() {
        MainActivity main = signIn("13800000001");
        RecyclerView kinds = systemTab(main);
        // Eight categories must be listed before any row is read.
        await(() -> rows(kinds).size() == 8);
        View likes = row(kinds, "点赞消息");
        assertEquals("何夕赞了你的活动", ChatListTest.text(likes, R.id.tv_content));
        // The likes category shows two unread messages.
        assertEquals("2", ChatListTest.text(likes, R.id.tv_num));

        click(likes);
        SystemClassesActivity list = follow(main, SystemClassesActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_detail);
        await(() -> rows(rows).size() == 2);
        // Opening the category marks message 612 as read on the backend.
        assertEquals(1, backend.find("messages", "id", 612).getIntValue("is_read"));
        click(row(rows, "何夕赞了你的活动").findViewById(R.id.iv_header));
        // One liker's profile needs an application first, so tapping that avatar only shows a
        // toast.
        assertEquals("对方的主页需要申请才能浏览", lastToast());
        click(row(rows, "陈默赞了你的动态").findViewById(R.id.iv_header));
        assertEquals("60", follow(list, UserMainActivity.class).getIntent().getStringExtra("id"));
        // Tapping the row itself opens the post with id 401 and author id 60.
        click(row(rows, "陈默赞了你的动态"));
        DynamicsDetailActivity post = follow(list, DynamicsDetailActivity.class);
        assertEquals("401", post.getIntent().getStringExtra("id"));
        assertEquals("60", post.getIntent().getStringExtra("user_id"));
        // Deleting this row removes message 612 from the backend and leaves one row.
        click(row(rows, "陈默赞了你的动态").findViewById(R.id.iv_del));
        await(() -> rows(rows).size() == 1);
        assertNull(backend.find("messages", "id", 612));

        click(row(kinds, "申请消息"));
        SystemClassesActivity applies = follow(main, SystemClassesActivity.class);
        RecyclerView applyRows = applies.findViewById(R.id.rv_detail);
        await(() -> rows(applyRows).size() == 1);
        View apply = rows(applyRows).get(0);
        // The approve and refuse controls are visible on an application row.
        assertEquals(View.VISIBLE, apply.findViewById(R.id.ll_album_check).getVisibility());
        click(apply.findViewById(R.id.tv_pass));
        // Approving closes the screen, sets application 601 to status 1 and sends user 62 a
        // message about it.
        await(applies::isFinishing);
        assertEquals(1, backend.find("applications", "id", 601).getIntValue("status"));
        JSONObject told = backend.find("messages", "user_id", 62);
        assertEquals("林小满通过了你的申请", told.getString("title"));
    }

    /** Visitors' detail list survives coming back from a profile; refusing an application; paging. */
    @Test
    public void systemMessageRules() {
        // Adds twelve visits, i from 10 to 21, with ids 710 to 721; together with one unread visit
        // already present, the category shows 13.
        for (int i = 10; i < 22; i++) {
            JSONObject visit = new JSONObject();
            visit.put("id", 700 + i);
            visit.put("user_id", 1);
            visit.put("msg_type", 1);
            visit.put("title", "陈默又看了你");
            visit.put("create_time", "2024-06-01 10:" + i + ":00");
            visit.put("from_id", 60);
            backend.table("messages").add(visit);
        }
        MainActivity main = signIn("13800000001");
        RecyclerView kinds = systemTab(main);
        await(() -> rows(kinds).size() == 8);
        assertEquals("13", ChatListTest.text(row(kinds, "访客消息"), R.id.tv_num));
        click(row(kinds, "访客消息"));
        // MsgDetailActivity is built from the started intent through an ActivityController so the
        // test can pause and resume it.
        ActivityController<MsgDetailActivity> detail = Robolectric.buildActivity(MsgDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        RecyclerView visits = detail.get().findViewById(R.id.rv_detail);
        // The first page holds 10 of the 13 visits.
        await(() -> visits.getAdapter().getItemCount() == 10);
        click(rows(visits).get(0));
        assertEquals("60", shadowOf(detail.get()).getNextStartedActivity().getStringExtra("id"));
        // Pausing and resuming, as on coming back from the profile, must leave exactly the 10
        // rows, not reload or duplicate them.
        detail.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, visits.getAdapter().getItemCount());
        ((SmartRefreshLayout) detail.get().findViewById(R.id.srl_layout)).autoLoadMore();
        // Advances the main looper two seconds so the load-more work runs; the second page brings
        // the remaining 3, for 10 + 3 = 13.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> visits.getAdapter().getItemCount() == 13);

        click(row(kinds, "申请消息"));
        SystemClassesActivity applies = follow(main, SystemClassesActivity.class);
        RecyclerView applyRows = applies.findViewById(R.id.rv_detail);
        await(() -> rows(applyRows).size() == 1);
        // Refusing sets application 601 to status 2 and sends user 62 a message about it.
        click(rows(applyRows).get(0).findViewById(R.id.tv_refuse));
        await(applies::isFinishing);
        assertEquals(2, backend.find("applications", "id", 601).getIntValue("status"));
        assertEquals("林小满拒绝了你的申请", backend.find("messages", "user_id", 62).getString("title"));

        click(row(kinds, "评价消息"));
        SystemClassesActivity said = follow(main, SystemClassesActivity.class);
        RecyclerView saidRows = said.findViewById(R.id.rv_detail);
        await(() -> rows(saidRows).size() == 1);
        click(rows(saidRows).get(0));
        // Tapping a review row opens a popup whose tag list must show one row per comment_tags
        // entry.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        RecyclerView tags = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rcl_evaluate);
        await(() -> rows(tags).size() == backend.list("comment_tags").size());
    }

    /**
     * Returns the list from the SystemMsgFragment inside the messages tab.
     */
    static RecyclerView systemTab(MainActivity main) {
        MsgFragment tab = msgTab(main);
        View title = withText(tab.getView(), "系统消息");
        while (!title.hasOnClickListeners()) title = (View) title.getParent();
        click(title);
        // The fragment is looked up among the tab's child fragments, not the activity's.
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof SystemMsgFragment) return f.getView().findViewById(R.id.rv_msg);
        }
        throw new AssertionError("no system messages");
    }

    /** The list's row named so (its tv_name). */
    static View row(RecyclerView list, String name) {
        // Only rows laid out within the 1080x1920 area are searched, so a row further down the
        // list is reported as missing.
        for (View row : rows(list)) {
            if (name.equals(ChatListTest.text(row, R.id.tv_name))) return row;
        }
        throw new AssertionError("no row named " + name);
    }
}
