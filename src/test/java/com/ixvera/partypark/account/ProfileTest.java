/*
 * Drives a fresh account from password login through the two profile pages to the main screen,
 * then checks every field the backend stored for user 3. The first page takes sex and orientation.
 * The second takes nickname, birthday, city, job, hobbies, expected partner, height, weight and
 * avatar. City and job come back from child screens through returnTo. The other choices are made
 * in the latest popup window, so the popup is fetched afresh after each tap that opens one.
 */
package com.ixvera.partypark.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.partypark.JobTest;
import com.ixvera.partypark.MainActivity;
import com.ixvera.partypark.R;
import com.ixvera.partypark.ui.login.OccupationActivity;
import com.ixvera.partypark.ui.mine.activity.AddressActivity;
import com.ixvera.partypark.ui.regist.InfoImproveActivity;
import com.ixvera.partypark.ui.regist.SelectCityActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;


/** J6: the profile completion after the first login. */
public class ProfileTest extends JobTest {

    /**
     * Scrolls first because RecyclerView binds holders only for laid-out rows, then waits for the
     * holder at that adapter position before tapping its item view, so rows beyond the first
     * screen can be tapped too.
     */
    private static void tapItem(View root, int recyclerId, int position) {
        RecyclerView rv = root.findViewById(recyclerId);
        rv.scrollToPosition(position);
        await(() -> rv.findViewHolderForAdapterPosition(position) != null);
        click(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Takes the popup the application shadow saw last and asserts it is still showing, so a tap
     * never lands in one already dismissed.
     */
    private static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /** The child screen's result, handed back to the screen that started it. */
    private static void returnTo(Activity parent, Activity child) {
        // The child must have finished; its result code and intent are then replayed into the
        // parent as the reply to the child's own start intent, since the result is handed back
        // here by hand.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    @Test
    public void completeTheProfileAfterTheFirstLogin() throws IOException {
        InfoImproveActivity improve = follow(LoginTest.passwordLogin("13800000003"), InfoImproveActivity.class);
        // Child index 1 of the sex group ends as sex 2 and index 0 of the orientation group as
        // sex_orientation 1, per the assertions at the end.
        click(((RadioGroup) improve.findViewById(R.id.rg_sex)).getChildAt(1));
        click(((RadioGroup) improve.findViewById(R.id.rg_orientation)).getChildAt(0));
        click(improve.findViewById(R.id.btn_next));
        SelectCityActivity form = follow(improve, SelectCityActivity.class);

        ((EditText) form.findViewById(R.id.tv_nick)).setText("小新");
        click(form.findViewById(R.id.rl_birthday));
        // Confirms the birthday dialog with its default date; the dialog is the latest one and its
        // button is found by the localized confirm text.
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), form.getString(R.string.confirm)));

        click(form.findViewById(R.id.rl_address));
        AddressActivity address = follow(form, AddressActivity.class);
        // Position 2 of the second level and position 1 of the third yield the city 深圳市 shown on
        // the form and stored as city.
        tapItem(address.getWindow().getDecorView(), R.id.rv_two_level, 2);
        tapItem(address.getWindow().getDecorView(), R.id.rv_three_level, 1);
        click(address.findViewById(R.id.btn_confirm));
        returnTo(form, address);
        assertEquals("深圳市", ((TextView) form.findViewById(R.id.tv_address)).getText().toString());

        click(form.findViewById(R.id.rl_occupation));
        OccupationActivity occupation = follow(form, OccupationActivity.class);
        // Row 3 of the occupation list is stored as work 教师.
        tapItem(occupation.getWindow().getDecorView(), R.id.rv, 3);
        returnTo(form, occupation);

        click(form.findViewById(R.id.rl_hobby));
        // Positions 0 and 3 show as 旅行,电影 and are stored as hobby 1,4, each one above its
        // position.
        tapItem(popup(), R.id.rcl_list, 0);
        tapItem(popup(), R.id.rcl_list, 3);
        click(popup().findViewById(R.id.tv_confirm));
        click(form.findViewById(R.id.rl_expect_object));
        // Position 1 of the expected-partner list is stored as class "2".
        tapItem(popup(), R.id.rcl_list, 1);
        click(popup().findViewById(R.id.tv_confirm));
        assertEquals("旅行,电影", ((TextView) form.findViewById(R.id.tv_hobby)).getText().toString());

        click(form.findViewById(R.id.rl_stature));
        // Position 15 gives height 165 and, below, position 10 gives weight 50, so the lists start
        // at 150 and 40 in steps of one.
        tapItem(popup(), R.id.rcl_list, 15);
        click(popup().findViewById(R.id.tv_confirm));
        click(form.findViewById(R.id.rl_weight));
        tapItem(popup(), R.id.rcl_list, 10);
        click(popup().findViewById(R.id.tv_confirm));

        // the avatar from the album: the picker hands on to the system's, whose pick is uploaded
        ImageView avatar = form.findViewById(R.id.iv_header);
        // Kept so the wait below ends only once a different drawable, the picked image, has been
        // set.
        Drawable placeholder = avatar.getDrawable();
        click(avatar);
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.tv_mobile_photo));
        pickPhotos(form, image("avatar.png"));
        await(() -> avatar.getDrawable() != null && avatar.getDrawable() != placeholder);

        click(form.findViewById(R.id.btn_city_next));
        follow(form, MainActivity.class);
        // User 3 is read straight from the backend after the main screen opens, so each value
        // checked is what the form submitted.
        JSONObject user = backend.user(3);
        assertEquals("小新", user.getString("user_nickname"));
        assertEquals(2, user.getIntValue("sex"));
        assertEquals(1, user.getIntValue("sex_orientation"));
        assertEquals("深圳市", user.getString("city"));
        assertEquals("教师", user.getString("work"));
        assertEquals("1,4", user.getString("hobby"));
        assertEquals("2", user.getString("class"));
        assertEquals(165, user.getIntValue("height"));
        assertEquals(50, user.getIntValue("weight"));
        // The stored avatar address lies under the backend's uploads path, showing the picked
        // image went through the upload.
        assertTrue(user.getString("head_img").startsWith(backend.domain() + "uploads/"));
        assertEquals(10, user.getIntValue("is_perfect"));
    }
}
