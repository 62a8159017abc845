/*
 * Tests one category's activity list: its sort and filter queries, signing up and cancelling from
 * a row, the reload after returning from a detail, and the two verification refusals. ids, item
 * and row locate rows by activity id in the adapter's data list and are shared with ActDetailTest.
 * openCategory is the entry point from the dynamics tab.
 */
package com.ixvera.partypark.dynamics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.ixvera.partypark.MainActivity;
import com.ixvera.partypark.R;
import com.ixvera.partypark.adapter.DynamicsClassAdapter;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.bean.ActivityListBean;
import com.ixvera.partypark.server.Backend;
import com.ixvera.partypark.ui.dynamics.ActDetailActivity;
import com.ixvera.partypark.ui.dynamics.DynamicsClassesActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class DynamicsClassesTest extends DynamicsSteps {

    /**
     * Ids in adapter order, including rows not laid out; item and row use the index found here,
     * which is -1 for an absent id.
     */
    static List<String> ids(RecyclerView rv) {
        List<String> ids = new ArrayList<>();
        for (ActivityListBean.DataBean row : ((DynamicsClassAdapter) rv.getAdapter()).getList()) ids.add(row.getId());
        return ids;
    }

    static ActivityListBean.DataBean item(RecyclerView rv, String id) {
        return ((DynamicsClassAdapter) rv.getAdapter()).getList().get(ids(rv).indexOf(id));
    }

    static View row(RecyclerView rv, String id) {
        int pos = ids(rv).indexOf(id);
        rv.scrollToPosition(pos);
        // Idles the main looper so the scroll is laid out and a holder exists for the position
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** From the dynamics tab, the category of this name. */
    static DynamicsClassesActivity openCategory(MainActivity main, String name) {
        RecyclerView classes = dynamicsTab(main).findViewById(R.id.rv_classes);
        // The category list loads asynchronously; tapping before it has rows would find nothing.
        await(() -> classes.getAdapter().getItemCount() > 0);
        tapRow(classes, name);
        return follow(main, DynamicsClassesActivity.class);
    }

    @Test
    public void filtersAndSignUp() {
        DynamicsClassesActivity a = openCategory(signIn("13800000004"), "美食");
        RecyclerView rv = a.findViewById(R.id.rv);
        await(() -> mine(ids(rv)).equals("[503, 501, 502]"));

        click(a.findViewById(R.id.rb_release_time));
        tapRow(popup(), "发布时间");
        // Sorting by publish time reorders the three ids to [502, 503, 501].
        await(() -> mine(ids(rv)).equals("[502, 503, 501]"));

        click(a.findViewById(R.id.right_title));
        // right_title keeps online owners only and drops 503; each remaining owner is then checked
        // as online in the backend.
        await(() -> mine(ids(rv)).equals("[502, 501]"));
        for (ActivityListBean.DataBean row : ((DynamicsClassAdapter) rv.getAdapter()).getList()) {
            assertEquals(1, backend.user(Integer.parseInt(row.getUser_id())).getIntValue("is_online"));
        }
        click(a.findViewById(R.id.rb_un_limit_sex));
        tapRow(popup(), "只看男生");
        // The male-only filter leaves 502, whose owner has sex 1.
        await(() -> mine(ids(rv)).equals("[502]"));
        for (ActivityListBean.DataBean row : ((DynamicsClassAdapter) rv.getAdapter()).getList()) assertEquals(1, row.getUser().getSex());

        // Signing up from the row sets is_sign_up to 10 and the count to 1 and adds user 4 to the
        // backend's sign_ups; the second tap cancels, giving 20 and an empty list.
        click(row(rv, "502").findViewById(R.id.tv_apply));
        await(() -> item(rv, "502").getIs_sign_up() == 10);
        assertEquals("1", item(rv, "502").getSign_up_num());
        assertTrue(backend.find("activities", "id", 502).getJSONArray("sign_ups").contains(4));
        assertEquals("报名成功", ((TextView) dialog().findViewById(R.id.found_alert_msg)).getText().toString());

        click(row(rv, "502").findViewById(R.id.tv_apply));
        await(() -> item(rv, "502").getIs_sign_up() == 20);
        assertEquals("取消报名成功", lastToast());
        assertEquals(0, backend.find("activities", "id", 502).getJSONArray("sign_ups").size());
    }

    /** Back from a row's detail, both the result and the resume reload the first page; each row is listed once. */
    @Test
    public void backFromDetailListsEachRowOnce() {
        DynamicsClassesActivity a = openCategory(signIn("13800000004"), "美食");
        RecyclerView rv = a.findViewById(R.id.rv);
        await(() -> mine(ids(rv)).equals("[503, 501, 502]"));
        int rows = ids(rv).size();
        click(row(rv, "502"));
        // The detail is started for a result, so the result and the resume are replayed by hand;
        // both reload the first page, and the row count must stay the same rather than double.
        Intent detail = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ActDetailActivity.class.getName(), detail.getComponent().getClassName());
        shadowOf(a).receiveResult(detail, Activity.RESULT_OK, null);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        settle();
        assertEquals(rows, ids(rv).size());
    }

    @Test
    public void signUpNeedsVerification() {
        MainActivity main = signIn("13800000002");
        verifiedOnDevice(false);
        DynamicsClassesActivity a = openCategory(main, "美食");
        RecyclerView rv = a.findViewById(R.id.rv);
        await(() -> ids(rv).contains("502"));
        click(row(rv, "502").findViewById(R.id.tv_apply));
        // An unverified device gets a dialog, and no CLICK_AGREE request is logged.
        assertEquals("通过真人认证后才可以发布活动", ((TextView) dialog().findViewById(R.id.found_alert_msg)).getText().toString());
        settle();
        assertTrue(backend.log.stream().noneMatch(l -> l.startsWith(Backend.path(NetUrlUtils.CLICK_AGREE))));
        // the device's record says verified, the account does not
        verifiedOnDevice(true);
        // The device check now passes, so the request goes out, the backend refuses it with a
        // toast, and sign_ups stays empty.
        click(row(rv, "502").findViewById(R.id.tv_apply));
        settle();
        assertEquals("通过真人认证后才可以报名", lastToast());
        assertEquals(0, backend.find("activities", "id", 502).getJSONArray("sign_ups").size());
    }
}
