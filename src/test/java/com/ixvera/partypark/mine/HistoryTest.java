/*
 * Tests the screens behind the mine tab's history and blacklist rows. names reads the name label
 * of every laid-out row of a list, and row picks the laid-out row with a given name, so both see
 * only rows currently attached to the list view. likedAndViewedMe checks the liked-me list, what
 * each kind of row does when tapped, how the chat icon changes once VIP has lapsed, and the
 * viewed-me list. blacklist checks paging, the last-seen label and opening a profile. A screen
 * started by a tap is read with opened, which returns the started intent without launching it.
 */
package com.ixvera.partypark.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.partypark.R;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.ui.home.UserMainActivity;
import com.ixvera.partypark.ui.mine.activity.BlackListActivity;
import com.ixvera.partypark.ui.mine.activity.HistoryActivity;
import com.ixvera.partypark.ui.msg.EmChatActivity;
import com.ixvera.partypark.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HistoryTest extends MineJobTest {

    private static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        return out;
    }

    private static View row(RecyclerView rv, String name) {
        // indexOf gives -1 for a name that is not present, and getChildAt then returns null.
        return rv.getChildAt(names(rv).indexOf(name));
    }


    /** J31: who liked me and who viewed me; a row opens the profile, asks to view it, or chats (paid when not VIP). */
    @Test
    public void likedAndViewedMe() throws Exception {
        openMine("13800000070");
        click(mine.findViewById(R.id.browse));
        HistoryActivity history = follow(main, HistoryActivity.class);
        RecyclerView liked = history.findViewById(R.id.rl_like);
        await(() -> names(liked).size() == 3);
        assertEquals(Arrays.asList("苏念", "江澄", "顾言"), names(liked));

        click(row(liked, "江澄"));
        // This row does not open the profile. It sends one apply-to-view request, which the
        // backend stores as an application with a_id 72.
        await(() -> sent(NetUrlUtils.APPLY_BROWSE_USER_MAIN) == 1);
        assertNotNull(backend.find("applications", "a_id", 72));
        // Waits for the list to be full again before the next tap, in case the request reloaded
        // it.
        await(() -> names(liked).size() == 3);
        click(row(liked, "顾言"));
        Intent profile = opened(history);
        assertEquals(UserMainActivity.class.getName(), profile.getComponent().getClassName());
        // The profile id travels as a string extra.
        assertEquals("71", profile.getStringExtra("id"));
        click(row(liked, "苏念").findViewById(R.id.iv_chat));
        assertEquals(EmChatActivity.class.getName(), opened(history).getComponent().getClassName());

        // no longer VIP: the chat icon offers the paid chat
        backend.user(70).put("vip_last_time", 1);
        // comeBack clears the request log and pauses and resumes the main screen, so the mine tab
        // reloads and sees the lapsed VIP.
        comeBack();
        await(() -> text(R.id.tv_vip).equals(str(R.string.frag_mine_text_11)));
        click(row(liked, "苏念").findViewById(R.id.iv_chat));
        // Waits for the popup window that the chat icon now opens in place of the chat screen.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        assertNotNull(popup().findViewById(R.id.tv_report));

        click(history.findViewById(R.id.llyt_history));
        RecyclerView viewed = history.findViewById(R.id.rl_browse);
        await(() -> names(viewed).size() == 2);
        assertEquals(Arrays.asList("程野", "顾言"), names(viewed));
    }

    /** J33: the blacklist, ten a page, newest first; a row opens that profile. */
    @Test
    public void blacklist() {
        openMine("13800000070");
        click(mine.findViewById(R.id.rcl_black_list));
        BlackListActivity black = follow(main, BlackListActivity.class);
        RecyclerView rv = black.findViewById(R.id.rcl_black_list);
        // The count comes from the adapter because the list may lay out fewer rows than it holds.
        // Ten is the first page.
        await(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals("周远", names(rv).get(0));
        JSONObject zhou = backend.user(2);
        // The label uses the last login time, or the sign-up time when there is none. Both are in
        // seconds, hence the multiplication by 1000 for the millisecond date formatter.
        long seen = zhou.containsKey("last_login_time") ? zhou.getLongValue("last_login_time") : zhou.getLongValue("create_time");
        assertEquals(Util.getStandardDate(black, seen * 1000), ((TextView) row(rv, "周远").findViewById(R.id.tv_online)).getText().toString());
        ((SmartRefreshLayout) black.findViewById(R.id.sml_layout)).autoLoadMore();
        // Idling the main looper for 1.5 s lets the load-more run. The second page adds one row,
        // giving 11.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        await(() -> rv.getAdapter().getItemCount() == 11);

        click(row(rv, "周远"));
        Intent profile = opened(black);
        assertEquals(UserMainActivity.class.getName(), profile.getComponent().getClassName());
        // The blocked user's id reaches the profile screen as the string "2".
        assertEquals("2", profile.getStringExtra("id"));
    }
}
