/*
 * Robolectric tests of a user's profile screen. They cover the details and media reached from the
 * home list, album visibility by privacy type, unlocking an album, asking to see one, liking,
 * rating, a VIP's free album, and blocking, remarking and reporting. Actions that change the
 * profile go through reloads(), which counts USER_MAIN_DETAIL requests before a tap and waits for
 * one more. Assertions compare the visible views, the intents started, and rows in the fake
 * backend's browses, applications, unlocks, evaluations and complaints tables.
 */
package com.ixvera.partypark.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.partypark.MainActivity;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.config.Constants;
import com.ixvera.partypark.ui.dynamics.RemarkActivity;
import com.ixvera.partypark.ui.dynamics.ReportActivity;
import com.ixvera.partypark.ui.home.UserMainActivity;
import com.ixvera.partypark.utils.CoustomPhotoActivity;
import com.ixvera.partypark.utils.EnlargePhotoActivity;
import com.luck.picture.lib.PictureVideoPlayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

public class ProfileTest extends HomeSteps {

    /**
     * True only for VISIBLE. GONE and INVISIBLE both count as hidden.
     */
    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps a control that reloads the profile, and waits for the reload. */
    private void reloads(UserMainActivity p, View control) {
        // Counting first makes the wait ignore earlier loads. settle() afterwards lets the new
        // data bind before callers assert.
        int before = sent(NetUrlUtils.USER_MAIN_DETAIL).size();
        click(control);
        await(() -> sent(NetUrlUtils.USER_MAIN_DETAIL).size() > before);
        settle();
    }

    /** J11: from the home list to a god's profile: details, the open album and its viewers, the god video. */
    @Test
    public void profileDetailsAlbumAndVideo() {
        MainActivity main = signIn("13800000026");
        RecyclerView rv = homeTab(main).findViewById(R.id.rv);
        later(200);
        await(() -> names(rv).contains("沐晴"));
        click(row(rv, "沐晴"));
        UserMainActivity p = follow(main, UserMainActivity.class);
        await(() -> text(p, R.id.center_title).equals("沐晴"));
        // Age and constellation are shown joined by a dash, and height carries a "CM" suffix.
        assertEquals("23-双鱼座", text(p, R.id.tv_constellation));
        assertEquals("165CM", text(p, R.id.tv_height));
        assertEquals("旅行/摄影", text(p, R.id.tv_fav));
        assertEquals("幽默/颜值高", text(p, R.id.tv_expect_object));
        assertTrue(shown(p, R.id.ll_god));
        assertTrue(text(p, R.id.tv_distance).endsWith("km"));
        assertTrue(shown(p, R.id.rv_pic));
        assertFalse(shown(p, R.id.ll_album_lock));
        RecyclerView album = p.findViewById(R.id.rv_pic);
        // The album is open for this user, so both photos are listed and the lock panel is hidden.
        assertEquals(2, album.getAdapter().getItemCount());
        assertTrue(last(NetUrlUtils.SOMEONE_SETTING).contains("user_id=20"));
        // Opening the profile records a visit, a browses row of type 10 from viewer 26 to user 20.
        assertNotNull(relation(26, 20, 10));

        // The viewer opens at the tapped photo's index, 1.
        click(item(album, 1));
        Intent viewer = started(p);
        assertEquals(EnlargePhotoActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra(Constants.EXTRA_ENLARGE_INDEX, -1));
        click(p.findViewById(R.id.iv_header));
        // started() consumes each start in order, so this reads the header tap's screen and not
        // the photo viewer's.
        assertEquals(CoustomPhotoActivity.class.getName(), started(p).getComponent().getClassName());
        assertTrue(shown(p, R.id.rl_video));
        click(p.findViewById(R.id.iv_video));
        Intent video = started(p);
        assertEquals(PictureVideoPlayActivity.class.getName(), video.getComponent().getClassName());
        // The god video's path is passed to the player as "videoPath".
        assertEquals("video/god-20.mp4", video.getStringExtra("videoPath"));
    }

    /** The album by its privacy: 20 shown once unlocked, 30 once the owner passed the request; none shown before. */
    @Test
    public void albumPrivacyRules() {
        signIn("13800000002");
        UserMainActivity paid = profile("21");
        // User 21's album is paid. It stays locked, and its button quotes 30 coins together with
        // the VIP-free text.
        assertTrue(shown(paid, R.id.ll_album_lock));
        assertFalse(shown(paid, R.id.rv_pic));
        assertEquals(str(R.string.unlock) + str(R.string.female_txt) + str(R.string.de_album) + "30" + str(R.string.coin_vip_free),
                text(paid, R.id.tv_apply_album));

        UserMainActivity reviewed = profile("22");
        assertTrue(shown(reviewed, R.id.ll_album_lock));
        // User 22's album needs the owner's approval, so its button asks for it instead of quoting
        // a price.
        assertEquals(str(R.string.need_pass_my_auth), text(reviewed, R.id.tv_apply_album));
        // Seeds an approved application (status 1) from user 2 to see user 22's album. Reopening
        // the profile then shows the photos.
        JSONObject passed = new JSONObject();
        passed.put("id", 9001);
        passed.put("user_id", 2);
        passed.put("a_id", 22);
        passed.put("type", 20);
        passed.put("status", 1);
        backend.table("applications").add(passed);
        reviewed = profile("22");
        assertTrue(shown(reviewed, R.id.rv_pic));
        assertFalse(shown(reviewed, R.id.ll_album_lock));
    }

    /** J12: unlocking an album with coins, asking to see one, liking, rating with tags (once). */
    @Test
    public void unlockAskLikeAndRate() {
        signIn("13800000002");
        UserMainActivity paid = profile("21");
        reloads(paid, paid.findViewById(R.id.tv_apply_album));
        // Paying for album 21 sends type=20, id=21 and drops the balance to 20 after the 30-coin
        // price.
        assertTrue(last(NetUrlUtils.UNLOCK_ALBUM).contains("type=20, id=21"));
        assertEquals("20", backend.user(2).getString("user_money"));
        await(() -> shown(paid, R.id.rv_pic));

        UserMainActivity reviewed = profile("22");
        reloads(reviewed, reviewed.findViewById(R.id.tv_apply_album));
        JSONObject app = backend.find("applications", "a_id", 22);
        assertEquals(20, app.getIntValue("type"));
        // Asking for album 22 leaves a pending application (status 0). The album stays locked
        // until it is approved.
        assertEquals(0, app.getIntValue("status"));
        assertTrue(shown(reviewed, R.id.ll_album_lock));

        reloads(reviewed, reviewed.findViewById(R.id.tv_add_love));
        await(() -> text(reviewed, R.id.tv_add_love).equals(str(R.string.already_add_love)));
        // Liking records a browses row of type 20 from user 2 to user 22.
        assertNotNull(relation(2, 22, 20));

        click(reviewed.findViewById(R.id.tv_comments));
        await(ProfileTest::showing);
        RecyclerView tags = popup().findViewById(R.id.rcl_evaluate);
        // Tags 0 and 6 are selected and sent with the anonymous button. Each tag becomes its own
        // evaluation row, hence 2.
        click(item(tags, 0));
        click(item(tags, 6));
        click(popup().findViewById(R.id.btn_anonymity));
        await(() -> "评价成功".equals(lastToast()));
        assertEquals(2, backend.table("evaluations").size());
        assertFalse(showing());

        click(reviewed.findViewById(R.id.tv_comments));
        await(ProfileTest::showing);
        tags = popup().findViewById(R.id.rcl_evaluate);
        // The label's digits are stripped out to read tag 0's count, now 1.
        assertEquals("1", ((TextView) item(tags, 0).findViewById(R.id.tv_fen)).getText().toString().replaceAll("\\D", ""));
        click(item(tags, 1));
        click(popup().findViewById(R.id.btn_anonymity));
        // A second rating is refused with a prompt and adds no rows, so a user rates another only
        // once.
        assertEquals(str(R.string.ple_choose_comment_tag1), lastToast());
        assertEquals(2, backend.table("evaluations").size());
    }

    /** A VIP opens a paid album free within his daily number. */
    @Test
    public void vipOpensPaidAlbumFree() {
        signIn("13800000026");
        UserMainActivity paid = profile("21");
        click(paid.findViewById(R.id.tv_apply_album));
        await(() -> sent(NetUrlUtils.UNLOCK_ALBUM).size() == 1);
        // The VIP's free use shows a toast with 4 left, the album opens, the unlock is stored with
        // free=1, and the balance stays 100.
        assertEquals(str(R.string.today_may_check_user2) + 4 + str(R.string.every_lady1), lastToast());
        assertTrue(shown(paid, R.id.rv_pic));
        await(() -> backend.find("unlocks", "target_id", 21) != null);
        assertEquals(1, backend.find("unlocks", "target_id", 21).getIntValue("free"));
        assertEquals("100", backend.user(26).getString("user_money"));
    }

    /** J13: block (with the chat blacklist) and unblock, a remark, a report with a photo. */
    @Test
    public void blockRemarkReport() throws IOException {
        signIn("13800000002");
        UserMainActivity p = profile("20");
        click(p.findViewById(R.id.iv_share));
        click(popup().findViewById(R.id.tv_black));
        // Blocking needs the confirm step. The profile then finishes with result code 10.
        click(popup().findViewById(R.id.tv_confirm));
        await(p::isFinishing);
        assertEquals(10, shadowOf(p).getResultCode());
        assertNotNull(relation(2, 20, 30));
        // Besides the browses row of type 30, the chat blacklist preference for "park_20" is set
        // to 1.
        assertEquals(1, MyApplication.mPreferenceProvider.getIsBlack("park_20"));

        p = profile("20");
        click(p.findViewById(R.id.iv_share));
        // On a reopened profile the same menu entry now offers to unblock.
        assertEquals(str(R.string.free_black), ((TextView) popup().findViewById(R.id.tv_black)).getText().toString());
        // Unblocking takes a single tap with no confirm. The row and the preference are both
        // cleared, but asynchronously, so each is awaited.
        click(popup().findViewById(R.id.tv_black));
        await(() -> relation(2, 20, 30) == null);
        await(() -> MyApplication.mPreferenceProvider.getIsBlack("park_20") == 0);

        click(p.findViewById(R.id.iv_share));
        click(popup().findViewById(R.id.tv_notice));
        RemarkActivity remark = follow(p, RemarkActivity.class);
        ((EditText) remark.findViewById(R.id.edt_name)).setText("小沐");
        ((EditText) remark.findViewById(R.id.edt_more)).setText("同事");
        click(remark.findViewById(R.id.right_title));
        await(remark::isFinishing);
        // A freshly opened profile shows the remark in brackets after the nickname. Later steps
        // keep using the earlier profile p.
        assertEquals("沐晴(小沐)", text(profile("20"), R.id.center_title));

        click(p.findViewById(R.id.iv_share));
        click(popup().findViewById(R.id.tv_report));
        ReportActivity report = follow(p, ReportActivity.class);
        RecyclerView reasons = report.findViewById(R.id.rcl_complain);
        await(() -> reasons.getAdapter().getItemCount() > 0);
        // The reasons load asynchronously, and the second reason is picked.
        click(item(reasons, 1));
        click(report.findViewById(R.id.iv_add_photo));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_mobile_photo));
        pickPhotos(report, image("proof.png"));
        // The photo is uploaded as soon as it is picked. The upload request is awaited before the
        // report is filled in and sent.
        await(() -> !sent(NetUrlUtils.UPLOUDPIC).isEmpty());
        settle();
        ((EditText) report.findViewById(R.id.et_content)).setText("资料是假的");
        click(report.findViewById(R.id.right_title));
        await(report::isFinishing);
        JSONObject complaint = backend.table("complaints").getJSONObject(0);
        assertEquals("20", complaint.getString("to_user_id"));
        assertEquals(20, complaint.getIntValue("complaint_type"));
        assertEquals("资料是假的", complaint.getString("body"));
        // The complaint's thumb must be a key the backend stored an upload under, and no complaint
        // may carry an empty thumb.
        assertTrue(backend.uploads.containsKey(complaint.getString("thumb")));
        assertNull(backend.find("complaints", "thumb", ""));
    }
}
