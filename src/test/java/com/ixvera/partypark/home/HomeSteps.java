package com.ixvera.partypark.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.partypark.JobTest;
import com.ixvera.partypark.MainActivity;
import com.ixvera.partypark.R;
import com.ixvera.partypark.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.bean.HomeListBean;
import com.ixvera.partypark.server.Backend;
import com.ixvera.partypark.ui.home.HomeFragment;
import com.ixvera.partypark.ui.home.UserMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Steps the home tests share. */
abstract class HomeSteps extends JobTest {

    /** The home tab's root view (the tab the main screen opens on). */
    static View homeTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return f.getView();
        }
        throw new AssertionError("no home tab");
    }

    /** The users a home-style list holds, in order. */
    static List<HomeListBean.DataBean> users(RecyclerView rv) {
        List<HomeListBean.DataBean> out = new ArrayList<>();
        for (Object o : ((AFinalRecyclerViewAdapter<?>) rv.getAdapter()).getList()) {
            if (o instanceof HomeListBean.DataBean) out.add((HomeListBean.DataBean) o);
        }
        return out;
    }

    static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (HomeListBean.DataBean u : users(rv)) out.add(u.getUser_nickname());
        return out;
    }

    /** The view of the list's item at the position, scrolled into sight. */
    static View item(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        await(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row of the user with this name. */
    static View row(RecyclerView rv, String name) {
        return item(rv, names(rv).indexOf(name));
    }

    /** The content of the popup shown last. */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static boolean showing() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing();
    }

    /** The store's row of what one user did to another (browses: 10 visited, 20 liked, 30 blocked). */
    JSONObject relation(int user, int other, int type) {
        for (Object o : backend.table("browses")) {
            JSONObject x = (JSONObject) o;
            if (x.getIntValue("user_id") == user && x.getIntValue("browse_id") == other && x.getIntValue("type") == type) return x;
        }
        return null;
    }

    /** The requests to one endpoint so far, each as "path {params}". */
    List<String> sent(String url) {
        List<String> out = new ArrayList<>();
        for (String line : backend.log) if (line.startsWith(Backend.path(url) + " ")) out.add(line);
        return out;
    }

    /** The last request to one endpoint, as its parameters. */
    String last(String url) {
        List<String> all = sent(url);
        return all.isEmpty() ? null : all.get(all.size() - 1).substring(Backend.path(url).length() + 1);
    }

    /** The next screen of the app `from` started (system screens passed over), without starting it. */
    static Intent started(Activity from) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return next[0];
    }

    /** How many activities of the class `from` started (the started ones are used up). */
    static int opened(Activity from, Class<?> screen) {
        int n = 0;
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) n++;
        }
        return n;
    }

    /** A user's profile, opened as the other screens open it, once it and the settings it needs have loaded. */
    UserMainActivity profile(String id) {
        int before = sent(NetUrlUtils.USER_MAIN_DETAIL).size();
        UserMainActivity p = Robolectric.buildActivity(UserMainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                UserMainActivity.class).putExtra("id", id).putExtra("lat", "39.915").putExtra("lon", "116.404")).setup().get();
        await(() -> sent(NetUrlUtils.USER_MAIN_DETAIL).size() > before && sent(NetUrlUtils.SYSTEM_SETTING).size() > 0
                && sent(NetUrlUtils.SOMEONE_SETTING).size() > 0 && !text(p, R.id.center_title).equals(str(R.string.user_main)));
        settle();
        return p;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Lets the clock run on (delayed work on the main looper comes due). */
    static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
