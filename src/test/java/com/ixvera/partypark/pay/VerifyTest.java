/*
 * Robolectric tests for real-person and god verification: a man's photo plus liveness check, a
 * verified man's face-record update, a woman's video-and-photo application, and how the
 * authentication centre shows the review's state. Like the other JobTest tests, they walk the
 * screens with click and follow, and answer the picker and face screens by handing a result back
 * to the activity that started them. Results are checked in the backend's verifications table, its
 * users, uploads and request log, and in MyApplication's preference provider. The private helpers
 * open the centre and read its shown state, search the request log and the verifications table,
 * and replay a started screen's result.
 */
package com.ixvera.partypark.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.idl.face.platform.ui.FaceDetectActivity;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.ixvera.partypark.JobTest;
import com.ixvera.partypark.MainActivity;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.server.Backend;
import com.ixvera.partypark.ui.mine.activity.AuthenticationActivity;
import com.ixvera.partypark.ui.mine.activity.GodAuthActivity;
import com.ixvera.partypark.ui.mine.activity.GodAuthCenterActivity;
import com.ixvera.partypark.ui.mine.activity.GodAuthResultActivity;
import com.ixvera.partypark.ui.mine.activity.ImmortalActivity;
import com.ixvera.partypark.ui.mine.activity.UpdateAuthenticationActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class VerifyTest extends JobTest {

    /** J39: a man sends his photo (type 1), passes the liveness check (type 2) and is a verified real person. */
    @Test
    public void realPersonVerification() {
        // The phone number's last digits match the backend user id looked up below (80); the same
        // holds for 82 and 1 in the other tests.
        MainActivity main = signIn("13800000080");
        click(main.findViewById(R.id.rl_authentication));
        AuthenticationActivity auth = follow(main, AuthenticationActivity.class);
        click(auth.findViewById(R.id.btn_immortal_nan));
        ImmortalActivity immortal = follow(auth, ImmortalActivity.class);
        click(immortal.findViewById(R.id.iv_add_photo));
        // The dialog's phone-album entry leads to the picker that pickPhotos then answers with the
        // test image.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_mobile_photo));
        pickPhotos(immortal, image("me.png"));
        click(immortal.findViewById(R.id.btn_next));
        await(() -> immortal.findViewById(R.id.llyt_immortal_nan).getVisibility() == View.VISIBLE);
        // After the photo step a type-1 verification row for user 80 must exist with status 1.
        assertEquals(1, verification(80, 1).getIntValue("status"));

        click(immortal.findViewById(R.id.btn_immortal_nan));
        answer(immortal, FaceLivenessActivity.class);
        await(() -> immortal.findViewById(R.id.llyt_update_nan).getVisibility() == View.VISIBLE);
        assertEquals(2, backend.user(80).getIntValue("is_real_person"));
        // The live photo is written into the same type-1 row, and its key must name a stored
        // upload.
        assertNotNull(backend.uploads.get(verification(80, 1).getString("live_photo")));
        assertEquals(2, MyApplication.mPreferenceProvider.getRealPerson());
    }

    /** A verified man updates his face record: FaceKnowPop, the face check, UPDATE_PERSON. */
    @Test
    public void verifiedManUpdatesFaceRecord() {
        MainActivity main = signIn("13800000082");
        // The entry is tapped only after the log shows an ATTESTATION request carrying
        // auth_type=2; for this verified account the entry must then open
        // UpdateAuthenticationActivity.
        await(() -> logged(NetUrlUtils.ATTESTATION, "auth_type=2"));
        click(main.findViewById(R.id.rl_authentication));
        UpdateAuthenticationActivity update = follow(main, UpdateAuthenticationActivity.class);
        TextView button = update.findViewById(R.id.btn_immortal_nan);
        // The button's label is set asynchronously, so the tap waits until it reads
        // update_face_record.
        await(() -> update.getString(R.string.update_face_record).contentEquals(button.getText()));
        click(button);
        // The tap opens a popup window whose tv_confirm starts the face check.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm));
        answer(update, FaceDetectActivity.class);
        await(update::isFinishing);
        // The update writes its live photo into the user's type-1 row, not into a new record type.
        assertNotNull(backend.uploads.get(verification(82, 1).getString("live_photo")));
    }

    /** J40: a verified woman sends a video (cover and OSS upload) and photos; the application waits for review. */
    @Test
    public void godVerification() throws IOException {
        MainActivity main = signIn("13800000001");
        GodAuthCenterActivity center = follow(openCenter(main), GodAuthCenterActivity.class);
        // Every string contains the empty string, so this only waits for any ALIYUN_MSG request
        // before the video is picked.
        await(() -> logged(NetUrlUtils.ALIYUN_MSG, ""));
        click(center.findViewById(R.id.iv_add_video));
        // The started gallery intent is kept so the selection can be delivered as the reply to
        // that very request.
        Intent gallery = shadowOf(center).getNextStartedActivity();
        File video = image("god.mp4");
        // The retriever shadow returns an 8x8 frame at time 1 for this path, so a cover can be
        // taken without decoding the file.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        LocalMedia media = new LocalMedia();
        // The selection carries only androidQToPath, so the app must take the video's path from
        // that field.
        media.setAndroidQToPath(video.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(center).receiveResult(gallery, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        // iv_play becomes visible once the video and its cover are shown.
        await(() -> center.findViewById(R.id.iv_play).getVisibility() == View.VISIBLE);
        click(center.findViewById(R.id.iv_add_photo));
        pickPhotos(center, image("a.png"), image("b.png"));
        click(center.findViewById(R.id.btn_confirm));
        follow(center, GodAuthResultActivity.class);
        assertTrue(center.isFinishing());
        // The application is the type-2 row for user 1; status 0 means it is still waiting for
        // review.
        JSONObject row = verification(1, 2);
        assertEquals(0, row.getIntValue("status"));
        // The stored video keeps its file name under a video/ path, while the cover must be a URL
        // on the backend's domain.
        assertTrue(row.getString("god_video").endsWith("video/god.mp4"));
        assertNotNull(backend.uploads.get(row.getString("god_photo")));
        assertTrue(row.getString("god_video_img").startsWith(backend.domain()));
    }

    /** The centre shows the review's state; a woman not yet verified gets the notice instead of the form. */
    @Test
    public void godCentreFollowsTheReview() {
        MainActivity main = signIn("13800000001");
        JSONObject row = new JSONObject();
        row.put("user_id", 1);
        row.put("auth_type", 2);
        row.put("status", 0);
        // A pending type-2 row is put straight into the backend, with no form sent.
        backend.table("verifications").add(row);
        assertEquals(R.string.god_checking_txt, shownStatus(main));
        // The stored row is changed in place, and shownStatus opens a fresh centre each time, so
        // each call must show the new status.
        row.put("status", 2);
        assertEquals(R.string.god_check_refuse_txt, shownStatus(main));
        backend.user(1).put("is_god", 1);
        // With is_god 1 the centre shows success even though the row still says 2 (refused), and
        // the cached god flag becomes 1.
        assertEquals(R.string.god_check_succ_txt, shownStatus(main));
        assertEquals(1, MyApplication.mPreferenceProvider.getGod());

        // Clearing is_real_person makes the woman unverified before the centre is opened again.
        backend.user(1).put("is_real_person", 0);
        GodAuthActivity god = openCenter(main);
        for (Intent next; (next = shadowOf(god).getNextStartedActivity()) != null; ) {
            // A started intent without a component compares as "null", so only a start of
            // GodAuthCenterActivity fails here.
            assertNotEquals(GodAuthCenterActivity.class.getName(), String.valueOf(next.getComponent() == null ? null : next.getComponent().getClassName()));
        }
        // Instead of the form, a popup with an iv_cancel view must be showing.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_cancel));
    }

    /** Opens the authentication centre from the mine tab and, once its real-person state is shown, taps the god application. */
    private GodAuthActivity openCenter(MainActivity main) {
        GodAuthActivity god = centre(main);
        TextView status = god.findViewById(R.id.tv_status);
        // The centre counts as loaded once ll_status is hidden or tv_status reads
        // already_pass_real_person; only then is btn_belle tapped.
        await(() -> god.findViewById(R.id.ll_status).getVisibility() == View.GONE
                || god.getString(R.string.already_pass_real_person).contentEquals(status.getText()));
        click(god.findViewById(R.id.btn_belle));
        return god;
    }

    /** The god state the centre shows (a string id). */
    private int shownStatus(MainActivity main) {
        GodAuthActivity god = centre(main);
        TextView status = god.findViewById(R.id.tv_status);
        // A one-element array holds the match because the lambda can't assign a local; 0 means no
        // match yet, as resource ids are never 0.
        int[] shown = {0};
        await(() -> {
            for (int id : new int[]{R.string.god_checking_txt, R.string.god_check_refuse_txt, R.string.god_check_succ_txt}) {
                if (god.getString(id).contentEquals(status.getText())) shown[0] = id;
            }
            return shown[0] != 0;
        });
        return shown[0];
    }

    private GodAuthActivity centre(MainActivity main) {
        click(main.findViewById(R.id.rl_authentication));
        // Each call opens a new GodAuthActivity, so it loads the backend's current state afresh.
        return follow(main, GodAuthActivity.class);
    }

    private boolean logged(String url, String param) {
        // A log line matches when it starts with the url's path and contains param; an empty param
        // matches any line for that path.
        for (String line : backend.log) if (line.startsWith(Backend.path(url)) && line.contains(param)) return true;
        return false;
    }

    /**
     * Gives the first row for this user and type, or null, so a missing row makes the caller's
     * getIntValue or getString throw.
     */
    private JSONObject verification(int user, int authType) {
        for (Object o : backend.table("verifications")) {
            JSONObject row = (JSONObject) o;
            if (row.getIntValue("user_id") == user && row.getIntValue("auth_type") == authType) return row;
        }
        return null;
    }

    /** The screen `host` started for a result runs and hands its result back. */
    private static void answer(Activity host, Class<? extends Activity> screen) {
        Activity child = follow(host, screen);
        // The child has already set its result (the face screens do so in onCreate); receiveResult
        // delivers that code and intent to host as the answer to the intent that started the
        // child.
        shadowOf(host).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }
}
