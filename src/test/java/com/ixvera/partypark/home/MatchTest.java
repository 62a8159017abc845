/*
 * Robolectric test of matching by conditions. It picks the sex, drags the age-range bar, chooses
 * tags in a popup and a place on the map screen, then starts the match. The animation screen hands
 * off to the result screen after a delay. The MATCH request's parameters are checked, and every
 * listed result is checked against the backend's stored user record.
 */
package com.ixvera.partypark.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.easeui.ui.EaseBaiduMapActivity;
import com.ixvera.partypark.MainActivity;
import com.ixvera.partypark.R;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.bean.HomeListBean;
import com.ixvera.partypark.ui.home.MatchResultActivity;
import com.ixvera.partypark.ui.home.UserMatchActivity;
import com.ixvera.partypark.ui.home.UserMatchConditionActivity;

import org.junit.Test;

import java.util.Arrays;

public class MatchTest extends HomeSteps {

    /** Drags a thumb of the age range from one value to another. */
    private static void drag(View bar, float from, float to) {
        // r is 10 dp in pixels, inset from both padded ends. start and width bound the track on
        // which values 1 to 100 are laid out in 99 steps.
        float r = bar.getResources().getDisplayMetrics().density * 10, start = bar.getPaddingLeft() + r;
        float width = bar.getWidth() - bar.getPaddingRight() - r - start;
        long t = SystemClock.uptimeMillis();
        // The down event sits exactly on value `from`, for example 1 at start + 0. Down and up
        // share one timestamp and nothing moves in between, so the bar sees a jump from press to
        // release.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, start + width * (from - 1) / 99, 10, 0));
        // Release lands half a step before `to`. For 26 that is start + width * 25.5 / 99.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, start + width * (to - 0.5f) / 99, 10, 0));
    }

    /** J10: women aged 26-51 wanting the chosen tags, around the place picked on the map, after the animation. */
    @Test
    public void matchByConditions() {
        MainActivity main = signIn("13800000002");
        later(200);
        click(homeTab(main).findViewById(R.id.tv_user_match));
        UserMatchConditionActivity conditions = follow(main, UserMatchConditionActivity.class);
        click(conditions.findViewById(R.id.rb_female));
        View bar = conditions.findViewById(R.id.rb_seekbar);
        // The low thumb goes from 1 to 26 and the high thumb from 100 to 51. These become
        // start_age=26 and end_age=51 in the request.
        drag(bar, 1, 26);
        drag(bar, 100, 51);

        View object = conditions.findViewById(R.id.tv_object);
        // Taps repeatedly until the tag popup is showing, because the tags must load before a tap
        // opens it. Each retry is another tap.
        await(() -> {
            click(object); // the tags come first
            return showing();
        });
        RecyclerView tags = popup().findViewById(R.id.rcl_list);
        // Positions 1 and 3 show as the two joined tags and are sent as class_id=2,4.
        click(item(tags, 1));
        click(item(tags, 3));
        click(popup().findViewById(R.id.tv_confirm));
        assertEquals("幽默/颜值高", ((TextView) conditions.findViewById(R.id.tv_object)).getText().toString());

        click(conditions.findViewById(R.id.llyt_location));
        EaseBaiduMapActivity map = follow(conditions, EaseBaiduMapActivity.class);
        // Gives the map screen 1.5 s of looper time to locate before waiting for a real address in
        // place of the locating text.
        later(1500);
        TextView address = map.findViewById(R.id.ease_address);
        await(() -> address.getText().length() > 0 && !address.getText().toString().equals(str(R.string.ease_locating)));
        click(map.findViewById(R.id.ease_btn_confirm));
        assertEquals(address.getText().toString(), ((TextView) conditions.findViewById(R.id.tv_location)).getText().toString());

        click(conditions.findViewById(R.id.right_title));
        UserMatchActivity animation = follow(conditions, UserMatchActivity.class);
        // 3.1 s of looper time lets the animation's delayed hand-off fire. The animation screen
        // finishes as it starts the result.
        later(3100);
        MatchResultActivity result = follow(animation, MatchResultActivity.class);
        assertTrue(animation.isFinishing());
        RecyclerView rv = result.findViewById(R.id.rv_result);
        await(() -> !users(rv).isEmpty());
        String match = last(NetUrlUtils.MATCH);
        // The parameters are checked as the map's text form: sex=2, the dragged ages, the tag ids,
        // and a longitude near 116.4. The check after this one adds a latitude near 39.9 and a
        // closing page=1, is_map=1.
        assertTrue(match, match.startsWith("{sex=2, start_age=26, end_age=51, class_id=2,4, lon=116.4"));
        assertTrue(match.contains("lat=39.9") && match.endsWith("page=1, is_map=1}"));
        // Each listed user is looked up by id in the backend. That user must have sex 2, an age
        // from 26 to 51, and tag 2 or 4 in the comma-separated class field.
        for (HomeListBean.DataBean u : users(rv)) {
            JSONObject user = backend.user(Integer.parseInt(u.getId()));
            assertEquals(2, user.getIntValue("sex"));
            assertTrue(user.getIntValue("age") >= 26 && user.getIntValue("age") <= 51);
            assertTrue(Arrays.asList(user.getString("class").split(",")).stream().anyMatch(t -> t.equals("2") || t.equals("4")));
        }
        // User 24 does not meet the conditions and must be missing, while a matching user must be
        // present.
        assertFalse(names(rv).contains("可馨")); // 24
        assertTrue(names(rv).contains("思琪"));
    }
}
