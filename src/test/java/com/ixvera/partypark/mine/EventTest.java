package com.ixvera.partypark.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.partypark.R;
import com.ixvera.partypark.server.Backend;
import com.ixvera.partypark.ui.mine.activity.EventActivity;
import com.ixvera.partypark.ui.mine.fragment.MyDynamicFragment;
import com.ixvera.partypark.ui.mine.fragment.MyIssueEventFragment;
import com.ixvera.partypark.ui.mine.fragment.MyJoinEventFragment;

import org.junit.Test;

public class EventTest extends MineJobTest {
    EventActivity events;

    private RecyclerView list(Class<? extends Fragment> page) {
        for (Fragment f : events.getSupportFragmentManager().getFragments()) {
            // The posts page keeps its rows in a list view with a different id. The fragment must
            // already have its view.
            if (page.isInstance(f)) return f.getView().findViewById(page == MyDynamicFragment.class ? R.id.rv_msg : R.id.rv);
        }
        // Reached when no attached fragment has that class, for example a tab that has not been
        // created yet.
        throw new AssertionError("no page " + page.getSimpleName());
    }

    private void tab(int position) {
        // Relies on the tab layout's direct children being the tabs, in order.
        click(((ViewGroup) events.findViewById(R.id.tl_layout)).getChildAt(position));
    }

    private static String content(RecyclerView rv, int position) {
        return ((TextView) rv.getChildAt(position).findViewById(R.id.tv_content)).getText().toString();
    }

    private JSONObject row(String table, int id) {
        return backend.find(table, "id", id);
    }

    /** J32: my posts (like, delete), my activities (like), the ones I joined (block the host, cancel). */
    @Test
    public void myPostsAndActivities() {
        openMine("13800000070");
        click(mine.findViewById(R.id.rl_event));
        events = follow(main, EventActivity.class);

        RecyclerView posts = list(MyDynamicFragment.class);
        await(() -> posts.getChildCount() == 2);
        assertEquals("周末想去爬山", content(posts, 0));
        click(posts.getChildAt(0).findViewById(R.id.tv_agree));
        // The like from the first row lands on post 7402 and the delete from the second row
        // removes 7401, so the list shows 7402 first.
        await(() -> row("posts", 7402).getJSONArray("likes").contains(70));
        click(posts.getChildAt(1).findViewById(R.id.iv_del));
        await(() -> posts.getChildCount() == 1);
        // A null row means the backend deleted the post, not just the list.
        assertEquals(null, row("posts", 7401));

        tab(1);
        RecyclerView issued = list(MyIssueEventFragment.class);
        await(() -> issued.getChildCount() == 1);
        click(issued.getChildAt(0).findViewById(R.id.tv_agree));
        await(() -> row("activities", 7501).getJSONArray("likes").contains(70));

        tab(2);
        RecyclerView joined = list(MyJoinEventFragment.class);
        await(() -> joined.getChildCount() == 1);
        click(joined.getChildAt(0).findViewById(R.id.iv_operate));
        click(popup().findViewById(R.id.llyt_add_black));
        // Blocking is stored as a browses row whose browse_id is the host's id, 73.
        await(() -> backend.find("browses", "browse_id", 73) != null);
        click(joined.getChildAt(0).findViewById(R.id.tv_apply));
        await(() -> joined.getChildCount() == 0);
        // Cancelling removes user 70 from the activity's sign-up list.
        assertFalse(row("activities", 7502).getJSONArray("sign_ups").contains(70));
    }
}
