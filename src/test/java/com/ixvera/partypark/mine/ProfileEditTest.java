/*
 * Drives the profile editor opened from the mine tab, filling each field through its own picker
 * and checking what is saved to the backend user row. openForm waits until the loaded nickname is
 * in the form. tapItem scrolls a list until the wanted row has a holder, then taps it. returnFrom
 * hands a finished child screen's result back to the form by hand, and drag moves a date wheel
 * with synthetic touches. editProfile changes every field and saves; profileRules covers a profile
 * with no weight, the refusals for a blank nickname and a removed city, and the values that
 * survive a save.
 */
package com.ixvera.partypark.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.contrarywind.view.WheelView;
import com.ixvera.partypark.R;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.ui.login.OccupationActivity;
import com.ixvera.partypark.ui.mine.activity.AddressActivity;
import com.ixvera.partypark.ui.mine.activity.PersonEditorActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

public class ProfileEditTest extends MineJobTest {
    PersonEditorActivity form;

    private void openForm(String mobile, String nick) {
        openMine(mobile);
        click(mine.findViewById(R.id.personage_date));
        form = follow(main, PersonEditorActivity.class);
        // The form fills its fields after loading, so the nickname is awaited before any label is
        // read.
        await(() -> nick.equals(label(R.id.tv_nick)));
    }

    private String label(int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    private static void tapItem(View root, int recyclerId, int position) {
        RecyclerView rv = root.findViewById(recyclerId);
        rv.scrollToPosition(position);
        // A scrolled-to row gets its holder only after layout, hence the wait before tapping.
        await(() -> rv.findViewHolderForAdapterPosition(position) != null);
        click(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The child screen hands its result back to the form. */
    private void returnFrom(Activity child) {
        // The child must already have set its result and finished. The result code and data it set
        // are delivered to the form, with the child's own intent as the request.
        assertTrue(child.isFinishing());
        shadowOf(form).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Drags a picker wheel down by this many items (earlier values). */
    private static void drag(View wheel, int items) {
        long t = SystemClock.uptimeMillis();
        // One item height per step: for example, 25 items on a wheel with 40-pixel items makes a
        // 1000-pixel drag.
        float y = items * ((WheelView) wheel).getItemHeight();
        // Down at y 0, then move and up at y, all at one instant. A downward drag brings earlier
        // values to the centre.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /** J28: avatar, nickname, birthday and zodiac, occupation, hobbies, height, weight, city, saved. */
    @Test
    public void editProfile() throws Exception {
        openForm("13800000071", "顾言");
        assertEquals("178cm", label(R.id.tv_stature));
        assertEquals("66kg", label(R.id.et_weight));

        click(form.findViewById(R.id.iv_header));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_mobile_photo));
        pickPhotos(form, image("avatar.png"));
        // Picking the avatar uploads it once. The saved head image later points into the uploads.
        await(() -> sent(NetUrlUtils.UPLOUDPIC) == 1);
        ((EditText) form.findViewById(R.id.tv_nick)).setText("顾言之");

        // birthday 25 years back on 1 January: 摩羯座
        click(form.findViewById(R.id.rl_birthday));
        Dialog picker = ShadowDialog.getLatestDialog();
        // In the picker's layout, the three wheels sit in the second child of the title's
        // grandparent.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) picker.findViewById(R.id.tvTitle).getParent().getParent()).getChildAt(1);
        // Moves the year back 25 from the wheel's starting year, which the expected date below
        // takes to be the current year.
        drag(wheels.getChildAt(0), 25);
        // Drags of 12 and 31 items cover the whole month and day wheels, which is why the result
        // is 1 January.
        drag(wheels.getChildAt(1), 12);
        drag(wheels.getChildAt(2), 31);
        // withText finds the confirm button by its label in the dialog's view tree.
        click(withText(picker.getWindow().getDecorView(), str(R.string.confirm)));
        String birthday = (Calendar.getInstance().get(Calendar.YEAR) - 25) + "-01-01";
        assertEquals(birthday, label(R.id.tv_birthday));
        assertEquals(str(R.string.mojie), label(R.id.tv_constellation));

        click(form.findViewById(R.id.rl_occupation));
        OccupationActivity occupation = follow(form, OccupationActivity.class);
        tapItem(occupation.getWindow().getDecorView(), R.id.rv, 4);
        // The occupation screen's result is handed to the form here. The occupation at list
        // position 4 is saved later as work.
        returnFrom(occupation);
        click(form.findViewById(R.id.rl_hobby));
        tapItem(popup(), R.id.rcl_list, 1);
        tapItem(popup(), R.id.rcl_list, 2);
        click(popup().findViewById(R.id.tv_confirm));
        // Rows 1 and 2 show their names joined by a comma and are saved as the ids 2,3, each one
        // more than its position.
        assertEquals("摄影,音乐", label(R.id.tv_hobby));
        click(form.findViewById(R.id.rl_stature));
        // Row 20 ends up as a saved height of 170, and weight row 25 below as 65.
        tapItem(popup(), R.id.rcl_list, 20);
        click(popup().findViewById(R.id.tv_confirm));
        click(form.findViewById(R.id.rl_weight));
        tapItem(popup(), R.id.rcl_list, 25);
        click(popup().findViewById(R.id.tv_confirm));
        click(form.findViewById(R.id.rl_address));
        AddressActivity address = follow(form, AddressActivity.class);
        tapItem(address.getWindow().getDecorView(), R.id.rv_two_level, 3);
        RecyclerView cities = address.findViewById(R.id.rv_three_level);
        // Second-level row 3 fills the city list, whose first row is checked by name. Its row 1
        // becomes the saved city.
        assertEquals("杭州市", ((TextView) cities.getChildAt(0).findViewById(R.id.tv_level_name)).getText().toString());
        tapItem(address.getWindow().getDecorView(), R.id.rv_three_level, 1);
        click(address.findViewById(R.id.btn_confirm));
        returnFrom(address);

        click(form.findViewById(R.id.tv_confirm));
        await(form::isFinishing);
        JSONObject me = backend.user(71);
        assertEquals("顾言之", me.getString("user_nickname"));
        assertEquals(birthday, me.getString("birthday"));
        assertEquals("摩羯座", me.getString("constellation"));
        assertEquals("医生", me.getString("work"));
        assertEquals("2,3", me.getString("hobby"));
        assertEquals(170, me.getIntValue("height"));
        assertEquals(65, me.getIntValue("weight"));
        assertEquals("宁波市", me.getString("city"));
        // The saved head image points into the backend's uploads, and exactly one file was
        // uploaded.
        assertTrue(me.getString("head_img").contains("/uploads/"));
        assertEquals(1, backend.uploads.size());
    }

    /** The form's rules: a profile without weight shows its height and saves, keeping its orientation; no nickname or no
     * city is refused. */
    @Test
    public void profileRules() {
        // Set before sign-in, so the form loads a height but no weight, together with orientation
        // 3.
        backend.user(72).put("height", 175);
        backend.user(72).put("sex_orientation", 3);
        openForm("13800000072", "江澄");
        assertEquals("175cm", label(R.id.tv_stature));
        assertEquals("", label(R.id.et_weight));

        ((EditText) form.findViewById(R.id.tv_nick)).setText(" ");
        click(form.findViewById(R.id.tv_confirm));
        // A nickname of one space counts as empty: it is refused with a toast, and no
        // profile-change request is sent.
        assertEquals(str(R.string.nick_name_not_null), lastToast());
        assertEquals(0, sent(NetUrlUtils.MEANS_AMEND));

        // the city picker refuses to confirm once its chosen city is removed
        click(form.findViewById(R.id.rl_address));
        AddressActivity address = follow(form, AddressActivity.class);
        // Row 0 of choose_city removes the chosen city. Confirming is then refused and the picker
        // stays open.
        tapItem(address.getWindow().getDecorView(), R.id.choose_city, 0);
        click(address.findViewById(R.id.btn_confirm));
        assertEquals(str(R.string.ple_choose_city), lastToast());
        assertFalse(address.isFinishing());

        ((EditText) form.findViewById(R.id.tv_nick)).setText("江澄");
        click(form.findViewById(R.id.tv_confirm));
        await(form::isFinishing);
        assertEquals(175, backend.user(72).getIntValue("height"));
        // The missing weight stays missing after the save rather than being written as zero, and
        // orientation 3 is kept.
        assertEquals(null, backend.user(72).get("weight"));
        assertEquals("the orientation is kept", 3, backend.user(72).getIntValue("sex_orientation"));
    }
}
