/*
 * Browses the home user list as a signed-in man and checks each page against the users in the
 * in-memory backend. open signs in and stores the home view and list for the helpers. reload
 * counts list requests before a tap, so it returns only after a new request and a settled list.
 * matching recounts from the backend which users should be visible, so page sizes are checked
 * against seed data rather than fixed numbers. The tests cover tabs, filters, paging and the city
 * picker, the empty-list footer, opening or requesting a profile, and a VIP user who skips the
 * settings request.
 */
package com.ixvera.partypark.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.partypark.MainActivity;
import com.ixvera.partypark.R;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.bean.HomeListBean;
import com.ixvera.partypark.ui.home.UserMainActivity;
import com.ixvera.partypark.ui.home.UserMatchConditionActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.List;

public class BrowseTest extends HomeSteps {

    /**
     * Set by open and used by every helper call after it.
     */
    private View home;
    private RecyclerView rv;

    private MainActivity open(String mobile) {
        MainActivity main = signIn(mobile);
        home = homeTab(main);
        rv = home.findViewById(R.id.rv);
        // later(200) runs before the wait polls for the first page.
        later(200);
        await(() -> !users(rv).isEmpty());
        return main;
    }

    /** Taps a control that reloads the list, and waits for the new first page. */
    private void reload(View control) {
        // The count is taken before the tap, so a response to an earlier request cannot satisfy
        // the wait.
        int before = sent(NetUrlUtils.HOME_LIST).size();
        click(control);
        later(1500);
        await(() -> sent(NetUrlUtils.HOME_LIST).size() > before);
        settle();
        later(1000);
    }

    private void tab(int index) {
        // The tab layout's first child holds one view per tab, and tapping one reloads the list.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.tl_layout)).getChildAt(0);
        reload(tabs.getChildAt(index));
    }

    private long registered(HomeListBean.DataBean u) {
        // Parses the shown id to look up the user's registration time; an id that is not numeric
        // throws.
        return backend.user(Integer.parseInt(u.getId())).getLongValue("create_time");
    }

    /** How many users the man (user 2) may see in lists that pass the test. */
    private int matching(java.util.function.Predicate<JSONObject> test) {
        // A user counts when it is not user 2, has is_perfect 10 and an is_stealth other than 0,
        // has no type 30 relation with user 2 in either direction, and passes the test. A missing
        // is_stealth counts, since Integer.valueOf(0).equals(null) is false.
        int n = 0;
        for (Object o : backend.table("users")) {
            JSONObject u = (JSONObject) o;
            int id = u.getIntValue("id");
            boolean blocked = relation(2, id, 30) != null || relation(id, 2, 30) != null;
            if (id != 2 && u.getIntValue("is_perfect") == 10 && !Integer.valueOf(0).equals(u.get("is_stealth"))
                    && !blocked && test.test(u)) n++;
        }
        return n;
    }

    /** J8: a man who likes women browses the women near him, new ones, gods; paging, filters, the city picker. */
    @Test
    public void browseWithTabsFiltersAndPaging() {
        open("13800000002");
        // The first request sends the location, page 1, type 0, no city, online off and sex 2.
        assertTrue(last(NetUrlUtils.HOME_LIST).contains("lat=39.915, lon=116.404, page=1, type=0, city_id=, online=0, sex=2"));
        List<HomeListBean.DataBean> page = users(rv);
        int women = matching(u -> u.getIntValue("sex") == 2);
        // The first page is capped at 10 and the second at 20: with 14 matching women, the first
        // page has 10 rows and the list has 14 after the second page.
        assertEquals(Math.min(10, women), page.size());
        for (int i = 0; i < page.size(); i++) {
            assertEquals(2, page.get(i).getSex());
            // Rows are ordered by distance, nearest first.
            if (i > 0) assertTrue(Double.parseDouble(page.get(i - 1).getDistance()) <= Double.parseDouble(page.get(i).getDistance()));
        }
        assertFalse(names(rv).contains("雨桐")); // hidden (stealth)

        ((SmartRefreshLayout) home.findViewById(R.id.refresh_layout)).autoLoadMore();
        later(1500);
        await(() -> users(rv).size() == Math.min(20, women));
        assertTrue(last(NetUrlUtils.HOME_LIST).contains("page=2"));
        later(1500); // the footer settles before a refresh can start

        tab(1); // new: the latest registered first
        assertTrue(last(NetUrlUtils.HOME_LIST).contains("page=1, type=30"));
        page = users(rv);
        // On the new tab, registration times never increase down the page.
        for (int i = 1; i < page.size(); i++) assertTrue(registered(page.get(i - 1)) >= registered(page.get(i)));

        tab(2); // gods
        // The gods tab shows exactly the matching women with is_god 1.
        assertEquals(matching(u -> u.getIntValue("sex") == 2 && u.getIntValue("is_god") == 1), users(rv).size());
        assertTrue(names(rv).contains("沐晴"));

        reload(home.findViewById(R.id.tv_online));
        // With the online filter on, every row is online and online=1 is sent.
        for (HomeListBean.DataBean u : users(rv)) assertEquals(1, u.getIs_online());
        assertTrue(last(NetUrlUtils.HOME_LIST).contains("online=1"));

        reload(home.findViewById(R.id.iv_sex)); // now men, near
        // The sex button switches the list to men with type 10, and only two tabs remain.
        assertTrue(last(NetUrlUtils.HOME_LIST).contains("type=10, city_id=, online=1, sex=1"));
        for (HomeListBean.DataBean u : users(rv)) assertEquals(1, u.getSex());
        assertEquals(2, ((ViewGroup) ((ViewGroup) home.findViewById(R.id.tl_layout)).getChildAt(0)).getChildCount());

        // the city picker: 上海 → 上海市, 广东 → 广州市, back to 上海市, confirmed
        click(home.findViewById(R.id.tv_near));
        View pop = popup();
        // Rows are picked by index: second-level rows 2 and 3, and city row 0 each time; the
        // confirmed choice sends city_id 2 and shows 上海市 in tv_near.
        click(item(pop.findViewById(R.id.rv_two_level), 2));
        click(item(pop.findViewById(R.id.rv_three_level), 0));
        click(item(pop.findViewById(R.id.rv_two_level), 3));
        click(item(pop.findViewById(R.id.rv_three_level), 0));
        click(item(pop.findViewById(R.id.rv_two_level), 2));
        click(item(pop.findViewById(R.id.rv_three_level), 0));
        int before = sent(NetUrlUtils.HOME_LIST).size();
        click(pop.findViewById(R.id.btn_confirm));
        await(() -> sent(NetUrlUtils.HOME_LIST).size() > before);
        assertTrue(last(NetUrlUtils.HOME_LIST).contains("type=10, city_id=2, online=1, sex=1"));
        assertEquals("上海市", ((TextView) home.findViewById(R.id.tv_near)).getText().toString());
        // The old list may still be shown, so the test waits until it is empty or its first row is
        // not 北京市 before checking every row's city.
        await(() -> users(rv).isEmpty() || !users(rv).get(0).getCity().equals("北京市"));
        for (HomeListBean.DataBean u : users(rv)) assertEquals("上海市", u.getCity());
    }

    /** A list with nobody in it offers the match conditions in its footer. */
    @Test
    public void emptyListLeadsToMatching() {
        MainActivity main = open("13800000002");
        // Setting every user offline makes the online reload return nobody.
        for (Object o : backend.table("users")) ((JSONObject) o).put("is_online", 0);
        reload(home.findViewById(R.id.tv_online));
        assertTrue(users(rv).isEmpty());
        // Item 0 of the empty list holds the match condition button, which opens the match
        // condition screen.
        click(item(rv, 0).findViewById(R.id.iv_match_condition));
        follow(main, UserMatchConditionActivity.class);
    }

    /** A row opens the profile after the settings; a closed main page (here on page 2) takes a request instead. */
    @Test
    public void rowOpensProfileOrAsksToView() {
        // With is_browse set to 1, user 29's row offers an application instead of opening; that
        // user arrives on page 2.
        backend.user(29).put("is_browse", 1);
        MainActivity main = open("13800000002");
        int settings = sent(NetUrlUtils.SYSTEM_SETTING).size();
        click(row(rv, "沐晴"));
        // A non-VIP tap first sends a settings request and then starts the profile with id "20".
        await(() -> sent(NetUrlUtils.SYSTEM_SETTING).size() > settings);
        assertEquals("20", started(main).getStringExtra("id"));

        ((SmartRefreshLayout) home.findViewById(R.id.refresh_layout)).autoLoadMore();
        later(1500);
        await(() -> names(rv).contains("思琪"));
        View asked = row(rv, "思琪");
        assertEquals(View.VISIBLE, asked.findViewById(R.id.tv_apply).getVisibility());
        int shown = users(rv).size();
        click(asked.findViewById(R.id.tv_apply));
        // Applying changes the list size, and the stored application is from user 2 for user 29
        // with type 10.
        await(() -> users(rv).size() != shown);
        assertEquals("申请已发送，等待对方同意", lastToast());
        JSONObject app = backend.find("applications", "a_id", 29);
        assertEquals(2, app.getIntValue("user_id"));
        assertEquals(10, app.getIntValue("type"));
        List<String> ids = new java.util.ArrayList<>();
        for (HomeListBean.DataBean u : users(rv)) ids.add(u.getId());
        // No user appears twice after the change.
        assertEquals(ids.size(), new java.util.HashSet<>(ids).size());
    }

    /** A VIP man opens a profile with no settings request. */
    @Test
    public void vipOpensProfileDirectly() {
        MainActivity main = open("13800000026");
        int settings = sent(NetUrlUtils.SYSTEM_SETTING).size();
        click(row(rv, "沐晴"));
        // The profile starts at once, and the count of settings requests is unchanged.
        assertEquals(UserMainActivity.class.getName(), started(main).getComponent().getClassName());
        assertEquals(settings, sent(NetUrlUtils.SYSTEM_SETTING).size());
    }
}
