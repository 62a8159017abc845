/*
 * Drives the main screen's dynamics tab under Robolectric against the in-memory backend. Each test
 * signs in by mobile number and then acts on the feed through its views. The helpers read the feed
 * straight from the adapter's list and count request log entries by path, so each check can wait
 * for an asynchronous reload before it asserts. One test covers the sex, time and region filters,
 * the category row and the reload after the publish screen returns. Another covers likes, report,
 * block, delete and the taps that open other screens, and a third covers posts hidden by sex and a
 * viewing quota used up before sign-in.
 */
package com.ixvera.partypark.dynamics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.partypark.MainActivity;
import com.ixvera.partypark.R;
import com.ixvera.partypark.adapter.DynamicsAdapter;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.bean.DynamicsListBean;
import com.ixvera.partypark.server.Backend;
import com.ixvera.partypark.ui.dynamics.DynamicsClassesActivity;
import com.ixvera.partypark.ui.dynamics.ReleaseDynamicsActivity;
import com.ixvera.partypark.ui.dynamics.ReportActivity;
import com.ixvera.partypark.ui.home.DynamicsDetailActivity;
import com.ixvera.partypark.ui.home.UserMainActivity;
import com.luck.picture.lib.PictureVideoPlayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class DynamicsFeedTest extends DynamicsSteps {

    /**
     * Copies the adapter's list, so a reload that swaps the list while it is being iterated does
     * not change the rows being read.
     */
    private static List<DynamicsListBean.DataBean> rows(RecyclerView rv) {
        return new ArrayList<>(((DynamicsAdapter) rv.getAdapter()).getList());
    }

    /**
     * Post ids in display order, the form that the await conditions and mine compare against.
     */
    private static List<String> ids(RecyclerView rv) {
        List<String> ids = new ArrayList<>();
        for (DynamicsListBean.DataBean row : rows(rv)) ids.add(row.getId());
        return ids;
    }

    /**
     * Each log entry is the path, a space and the parameters, as the ad request check shows, so
     * the trailing space stops a longer path with the same prefix from being counted.
     */
    private long requests(String url) {
        return backend.log.stream().filter(l -> l.startsWith(Backend.path(url) + " ")).count();
    }

    @Test
    public void filtersCategoriesAndReloadAfterPublishing() {
        MainActivity main = signIn("13800000002");
        View tab = dynamicsTab(main);
        RecyclerView rv = tab.findViewById(R.id.rv_dynamics);
        // The first page is in once seed post 402 shows, and every later step relies on it.
        await(() -> ids(rv).contains("402"));
        assertTrue(backend.log.contains(Backend.path(NetUrlUtils.AD_POSITION) + " {typeid=5}"));

        click(tab.findViewById(R.id.rb_un_limit_sex));
        tapRow(popup(), "只看女生");
        // Both parts are needed: 402 leaving shows the old list is gone and 401 arriving shows the
        // filtered page is in, so an empty list in between does not pass.
        await(() -> !ids(rv).contains("402") && ids(rv).contains("401"));
        // Under the women-only filter, every row's author must have sex 2.
        for (DynamicsListBean.DataBean row : rows(rv)) assertEquals(2, row.getUser().getSex());

        click(tab.findViewById(R.id.rb_release_time));
        tapRow(popup(), "活动时间");
        await(() -> ids(rv).contains("501"));
        // mine drops rows seeded by other areas, and ordering by activity time must put 503 before
        // 501.
        assertEquals("[503, 501]", mine(ids(rv)));

        click(tab.findViewById(R.id.rb_un_limit_sex));
        tapRow(popup(), "性别不限");
        click(tab.findViewById(R.id.rb_distance));
        View near = popup();
        // The region picker takes the province row, then the city row, and applies only on
        // confirm; of this area's rows only 502 is left.
        tapRow(near, "上海");
        tapRow(near, "上海市");
        click(near.findViewById(R.id.btn_confirm));
        await(() -> mine(ids(rv)).equals("[502]"));

        RecyclerView classes = tab.findViewById(R.id.rv_classes);
        // The category row holds four entries once loaded, and tapping one opens the category
        // screen with its id, "2" for 运动.
        await(() -> classes.getAdapter().getItemCount() == 4);
        tapRow(classes, "运动");
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(DynamicsClassesActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("id"));

        click(tab.findViewById(R.id.right_title));
        click(popup().findViewById(R.id.llyt_nan));
        Intent release = shadowOf(main).getNextStartedActivity();
        assertEquals(ReleaseDynamicsActivity.class.getName(), release.getComponent().getClassName());
        // The count is taken before the result is delivered, so the wait below passes only on a
        // new list request; the feed reloads even when the publish screen is cancelled.
        long before = requests(NetUrlUtils.ACTIVITY_OR_DYNAMICS);
        shadowOf(main).receiveResult(release, Activity.RESULT_CANCELED, null);
        await(() -> requests(NetUrlUtils.ACTIVITY_OR_DYNAMICS) > before);
    }

    /** The shown row of this post or activity. */
    private static View row(RecyclerView rv, String id) {
        // The id must be in the list, because indexOf gives -1 otherwise and no view holder is
        // found.
        int pos = ids(rv).indexOf(id);
        rv.scrollToPosition(pos);
        // Runs the pending layout so the holder scrolled to exists before it is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void likeReportBlockDeleteAndOpen() {
        MainActivity main = signIn("13800000002");
        View tab = dynamicsTab(main);
        RecyclerView rv = tab.findViewById(R.id.rv_dynamics);
        await(() -> ids(rv).contains("402"));

        click(row(rv, "402").findViewById(R.id.tv_agree));
        // The like count is read from the adapter data: the first tap makes it 1 and adds user 2
        // to the post's likes, and the second tap takes it back to 0.
        await(() -> "1".equals(rows(rv).get(ids(rv).indexOf("402")).getZan_count()));
        assertTrue(backend.find("posts", "id", 402).getJSONArray("likes").contains(2));
        click(row(rv, "402").findViewById(R.id.tv_agree));
        await(() -> "0".equals(rows(rv).get(ids(rv).indexOf("402")).getZan_count()));

        click(row(rv, "402").findViewById(R.id.iv_operate));
        click(popup().findViewById(R.id.llyt_report));
        Intent report = shadowOf(main).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // The report screen receives "40", not the post id 402.
        assertEquals("40", report.getStringExtra("id"));

        click(row(rv, "403").findViewById(R.id.iv_operate));
        click(popup().findViewById(R.id.llyt_add_black));
        // Blocking from post 403 removes that post while 402 stays, so the list was reloaded
        // rather than cleared.
        await(() -> !ids(rv).contains("403") && ids(rv).contains("402"));

        // The delete icon shows on post 404 but not on 402, and deleting 404 also removes it from
        // the backend posts table.
        assertEquals(View.VISIBLE, row(rv, "404").findViewById(R.id.iv_del).getVisibility());
        assertEquals(View.GONE, row(rv, "402").findViewById(R.id.iv_del).getVisibility());
        click(row(rv, "404").findViewById(R.id.iv_del));
        await(() -> !ids(rv).contains("404") && ids(rv).contains("402"));
        assertNull(backend.find("posts", "id", 404));

        click(row(rv, "401").findViewById(R.id.iv_header));
        // The popup must also contain the counter view, since an earlier popup may still be the
        // latest one.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && popup().findViewById(R.id.tv_current_num) != null);
        // With quota left, the popup shows three views remaining and the author's profile opens
        // with id "1".
        assertEquals("今日还可查看3位女士", ((TextView) popup().findViewById(R.id.tv_current_num)).getText().toString());
        Intent author = shadowOf(main).getNextStartedActivity();
        assertEquals(UserMainActivity.class.getName(), author.getComponent().getClassName());
        assertEquals("1", author.getStringExtra("id"));

        click(row(rv, "402"));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DynamicsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("402", detail.getStringExtra("id"));

        // Post 211 comes from another area's seed data and carries a video, and its player gets
        // the post's video_url as videoPath.
        View video = row(rv, "211").findViewById(R.id.fl_video);
        assertEquals(View.VISIBLE, video.getVisibility());
        click(video);
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(PictureVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(backend.find("posts", "id", 211).getString("video_url"), play.getStringExtra("videoPath"));
    }

    @Test
    public void hiddenPostsAndUsedUpViewingQuota() {
        // Three visit records for user 40, stamped now, fill the viewing quota before sign-in.
        for (int woman : new int[]{1, 4, 41}) {
            com.alibaba.fastjson.JSONObject visit = new com.alibaba.fastjson.JSONObject();
            visit.put("id", backend.newId());
            visit.put("user_id", 40);
            visit.put("browse_id", woman);
            visit.put("type", 10);
            visit.put("create_time", System.currentTimeMillis() / 1000);
            backend.table("browses").add(visit);
        }
        MainActivity main = signIn("13800000040");
        RecyclerView rv = dynamicsTab(main).findViewById(R.id.rv_dynamics);
        await(() -> ids(rv).contains("402"));
        // Post 404 must not appear to user 40.
        assertFalse("hidden from the author's sex", ids(rv).contains("404"));
        while (shadowOf(main).getNextStartedActivity() != null) continue;
        click(row(rv, "401").findViewById(R.id.iv_header));
        await(() -> popup().findViewById(R.id.tv_current_num) != null);
        // With the quota used up, the popup says so and no profile screen is started.
        assertEquals("今日查看次数已用完", ((TextView) popup().findViewById(R.id.tv_current_num)).getText().toString());
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertFalse(String.valueOf(next.getComponent()).contains(UserMainActivity.class.getName()));
        }
    }
}
