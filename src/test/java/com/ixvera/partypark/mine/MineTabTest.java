/*
 * Checks the mine tab itself: the profile summary and its states, the photo album, and the
 * invite-code and share rows. Each test signs a user in through openMine and may change that
 * user's backend rows directly. It then calls comeBack, which clears the request log and resumes
 * the main screen so that the tab must reread them. Results are checked on the tab's labels and
 * views and in the backend rows; sent counts logged requests per endpoint since the last clear.
 */
package com.ixvera.partypark.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.partypark.R;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.utils.MyPhotoActivity;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MineTabTest extends MineJobTest {

    /** J27: the summary, VIP, real-person and god states, the burn count; each resume reloads them. */
    @Test
    public void profileSummaryAndStates() throws Exception {
        openMine("13800000070");
        // The profile states fill in after loading, so they are awaited rather than read at once.
        await(() -> text(R.id.tv_authentication).equals(str(R.string.god_txt)));
        assertEquals("沈薇", text(R.id.tv_nick));
        assertEquals(str(R.string.already_be_member), text(R.id.tv_vip));
        assertTrue(shown(R.id.iv_vip));
        assertEquals(str(R.string.photo_privacy_popup_text_1), text(R.id.tv_privacy));
        assertTrue(shown(R.id.rcl_back));
        assertTrue(text(R.id.tv_burn_num).contains("2"));
        // One comment-list request has been sent since sign-in.
        assertEquals(1, sent(NetUrlUtils.COMMENT_LIST));
        click(mine.findViewById(R.id.tv_evaluate));
        // Tapping the evaluate label shows a popup window.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // the god application is refused, the VIP time ran out: the next resume shows it
        JSONObject me = backend.user(70);
        // These backend changes are not pushed to the app. They show only after the resume below
        // reloads the profile.
        me.put("is_god", 0);
        me.put("vip_last_time", 1);
        JSONObject refused = new JSONObject();
        refused.put("user_id", 70);
        refused.put("auth_type", 2);
        refused.put("status", 2);
        backend.table("verifications").add(refused);
        comeBack();
        await(() -> text(R.id.tv_authentication).equals(str(R.string.auth_fail)));
        assertEquals(str(R.string.frag_mine_text_11), text(R.id.tv_vip));
        assertFalse(shown(R.id.iv_vip));
        // The log was cleared by comeBack, so this counts only the profile request of that resume:
        // exactly one.
        assertEquals(1, sent(NetUrlUtils.MEANS));
    }

    /** J29: upload two photos, view and delete one, change the privacy, burn back. */
    @Test
    public void album() throws Exception {
        openMine("13800000070");
        // The upload flow needs storage and camera access, so both are granted before it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        RecyclerView grid = mine.findViewById(R.id.rv_album);
        await(() -> grid.getChildCount() == 3);

        click(mine.findViewById(R.id.uploading));
        pickPhotos(main, BGAPhotoPickerActivity.class, image("a.png"), image("b.png"));
        await(() -> grid.getChildCount() == 5);
        // The two picked images join the backend album: three plus two makes five.
        assertEquals(5, backend.user(70).getJSONArray("album_list").size());

        // Cell 1 is the second photo. Deleting it in the viewer removes album entry 7002.
        click(grid.getChildAt(1));
        MyPhotoActivity viewer = follow(main, MyPhotoActivity.class);
        click(viewer.findViewById(R.id.right_title));
        await(viewer::isFinishing);
        assertEquals(4, backend.user(70).getJSONArray("album_list").size());
        // The burn record for photo 7003 is untouched by the delete; the burn-back below clears
        // it.
        assertNotNull(backend.find("burns", "img_id", "7003"));
        assertEquals(null, backend.user(70).getJSONArray("album_list").stream()
                .filter(p -> ((JSONObject) p).getString("album_id").equals("7002")).findFirst().orElse(null));

        click(mine.findViewById(R.id.rcl_privacy));
        click(popup().findViewById(R.id.open));
        await(() -> text(R.id.tv_privacy).equals(str(R.string.photo_privacy_popup_text_0)));
        // The open choice stores privacy 10.
        assertEquals(10, backend.user(70).getIntValue("album_privacy"));
        // paid unlock: the price must be a positive amount
        click(mine.findViewById(R.id.rcl_privacy));
        click(popup().findViewById(R.id.unlock));
        click(dialogOk());
        ((EditText) popup().findViewById(R.id.et_money)).setText("0");
        // An amount of 0 is refused with a toast, and the privacy stays at 10.
        click(popup().findViewById(R.id.btn_confirm));
        await(() -> "请输入正确的金额".equals(lastToast()));
        assertEquals(10, backend.user(70).getIntValue("album_privacy"));
        click(mine.findViewById(R.id.rcl_privacy));
        click(popup().findViewById(R.id.unlock));
        click(dialogOk());
        ((EditText) popup().findViewById(R.id.et_money)).setText("50");
        click(popup().findViewById(R.id.btn_confirm));
        await(() -> text(R.id.tv_privacy).equals(str(R.string.photo_privacy_popup_text_1)));
        // The amount is kept as the string that was typed, and the paid choice stores privacy 20.
        assertEquals("50", backend.user(70).getString("album_money"));
        assertEquals(20, backend.user(70).getIntValue("album_privacy"));

        // one-key burn back: the viewers who burnt photo 7003 may see it again
        click(mine.findViewById(R.id.rcl_back));
        // The burn-back row hides itself once it has been used.
        await(() -> !shown(R.id.rcl_back));
        assertEquals(null, backend.find("burns", "img_id", "7003"));
    }

    /** J30: apply for the invite code (once), share the app (the share stand-in reports a cancel). */
    @Test
    public void inviteCodeAndShare() {
        openMine("13800000071");
        click(mine.findViewById(R.id.rl_code));
        click(dialogOk());
        // Confirming sends the application. tip reads the last dialog's title, or an empty string
        // when it has none.
        await(() -> "申请已提交".equals(tip()));
        assertNotNull(backend.find("invite_applies", "user_id", 71));
        assertNotNull(popup().findViewById(R.id.btn_pos));
        click(mine.findViewById(R.id.rl_code));
        click(dialogOk());
        // A second application is refused with the already-applied message.
        await(() -> tip().startsWith("您已提交过申请"));

        click(mine.findViewById(R.id.rl_share));
        // The share row first fetches the system settings, one request since sign-in.
        await(() -> sent(NetUrlUtils.SYSTEM_SETTING) == 1);
        click(popup().findViewById(R.id.tv_wx));
        // The chosen share option ends in a cancel, which is shown as the cancel toast.
        await(() -> str(R.string.share_cancel).equals(lastToast()));
    }
}
