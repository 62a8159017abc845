/*
 * Drives the home search screen against the test backend and checks what it sends and what it
 * shows. open signs a user in, taps the search icon on the home tab and keeps the search screen
 * and its result list in fields, so it must run before find. find types a keyword and fires the
 * keyboard's search action. For a non-empty keyword it then waits until a new home-list request is
 * logged and the list shows that keyword. The tests read the logged request text, the toast, the
 * list rows, and the quota popup shown when a result is tapped.
 */
package com.ixvera.partypark.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.partypark.MainActivity;
import com.ixvera.partypark.R;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.ui.home.SearchActivity;
import com.ixvera.partypark.ui.home.UserMainActivity;

import org.junit.Test;

import java.util.Collections;

public class SearchTest extends HomeSteps {

    private SearchActivity search;
    private RecyclerView rv;

    private void open(String mobile) {
        MainActivity main = signIn(mobile);
        later(200);
        click(homeTab(main).findViewById(R.id.iv_search));
        search = follow(main, SearchActivity.class);
        rv = search.findViewById(R.id.rv);
    }

    private void find(String key) {
        EditText et = search.findViewById(R.id.home_search_et);
        et.setText(key);
        // Counted before the action so that the wait below sees a request sent by this search, not
        // an earlier one.
        int before = sent(NetUrlUtils.HOME_LIST).size();
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty keyword sends no request, so waiting for one would never end. Both conditions
        // are needed because the request can be logged before the list redraws.
        if (!key.isEmpty()) await(() -> sent(NetUrlUtils.HOME_LIST).size() > before && names(rv).contains(key));
    }

    /** J9: a keyword finds users; a new keyword replaces the results; an empty one is refused. */
    @Test
    public void searchByKeyword() {
        open("13800000002");
        int before = sent(NetUrlUtils.HOME_LIST).size();
        find("");
        assertEquals(str(R.string.ple_input_search), lastToast());
        // The unchanged count proves the empty keyword was stopped before any request went out.
        assertEquals(before, sent(NetUrlUtils.HOME_LIST).size());

        find("沐晴");
        // A new search starts again at page 1 with the typed key.
        assertTrue(last(NetUrlUtils.HOME_LIST).contains("page=1, key=沐晴"));
        assertTrue(last(NetUrlUtils.HOME_LIST).contains("type=60"));
        // A single-row list shows that the new results replaced the old ones rather than being
        // appended.
        assertEquals(Collections.singletonList("沐晴"), names(rv));
        find("安然");
        assertEquals(Collections.singletonList("安然"), names(rv));
        assertTrue(last(NetUrlUtils.HOME_LIST).contains("page=1, key=安然"));
    }

    /** A man who is not VIP sees his daily quota of women's profiles; once it is spent, no profile opens. */
    @Test
    public void quotaOfWomenForNonVipMen() {
        open("13800000002");
        find("沐晴");
        click(item(rv, 0));
        follow(search, UserMainActivity.class);
        TextView left = popup().findViewById(R.id.tv_current_num);
        assertEquals(str(R.string.today_may_check_user) + 3 + str(R.string.every_lady), left.getText().toString());
        // Opening the profile sends exactly one detail request.
        await(() -> sent(NetUrlUtils.USER_MAIN_DETAIL).size() == 1);

        // two more women seen today: the quota is spent
        for (int id : new int[]{21, 22}) {
            JSONObject seen = new JSONObject();
            seen.put("user_id", 2);
            seen.put("browse_id", id);
            seen.put("type", 10);
            // The current time in seconds since the epoch, so the backend counts these two views
            // for user 2 as made today.
            seen.put("create_time", System.currentTimeMillis() / 1000);
            backend.table("browses").add(seen);
        }
        find("安然");
        click(item(rv, 0));
        // The popup is looked up again on each poll, because a new popup window may replace the
        // one read before.
        await(() -> str(R.string.no_vip_num_alreay_use_complete).contentEquals(((TextView) popup().findViewById(R.id.tv_current_num)).getText()));
        // Gives the app time to start a profile screen if it were going to, so the zero count
        // below means something.
        later(500);
        assertEquals(0, opened(search, UserMainActivity.class));
    }
}
