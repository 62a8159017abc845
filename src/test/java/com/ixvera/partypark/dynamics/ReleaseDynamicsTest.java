/*
 * Publishes posts from the dynamics tab's publish menu and checks what the backend stored. open
 * reaches the post screen by the same menu path as the feed test, and confirmRelease taps release
 * and then the positive button of two dialogs in turn. The tests cover a post with photos where
 * one is removed, a post with a video returned from the picker, and the checks a user meets before
 * posting, including the real-person check kept on the device.
 */
package com.ixvera.partypark.dynamics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.partypark.MainActivity;
import com.ixvera.partypark.R;
import com.ixvera.partypark.ui.dynamics.ReleaseDynamicsActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.util.ArrayList;

public class ReleaseDynamicsTest extends DynamicsSteps {

    /**
     * Follows the intent the menu starts and returns the post screen it created.
     */
    private ReleaseDynamicsActivity open(MainActivity main) {
        View tab = dynamicsTab(main);
        click(tab.findViewById(R.id.right_title));
        click(popup().findViewById(R.id.llyt_nan));
        return follow(main, ReleaseDynamicsActivity.class);
    }

    /** Confirms the price, then the release. */
    private void confirmRelease(Activity a) {
        click(a.findViewById(R.id.tv_release));
        // Each positive tap reads dialog() afresh, because the second dialog replaces the first.
        click(dialog().findViewById(R.id.found_alert_pos));
        click(dialog().findViewById(R.id.found_alert_pos));
        settle();
    }

    @Test
    public void postWithPhotos() {
        MainActivity main = signIn("13800000002");
        ReleaseDynamicsActivity release = open(main);
        ((EditText) release.findViewById(R.id.et_dynamics)).setText("今天的晚霞");
        click(release.findViewById(R.id.iv_add_pic));
        click(dialog().findViewById(R.id.tv_mobile_photo));
        pickPhotos(release, image("a.png"), image("b.png"), image("d.png"));
        settle();
        // a photo deleted after the upload is not posted
        RecyclerView pics = release.findViewById(R.id.rv_pic);
        // Position 2 is the third photo, d.png, so two images remain in the stored post.
        click(pics.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_delete_location));
        settle();
        confirmRelease(release);
        JSONObject post = backend.find("posts", "content", "今天的晚霞");
        assertEquals(2, post.getJSONArray("images").size());
        // User 2's balance reads "40" after the post.
        assertEquals("40", backend.user(2).getString("user_money"));
    }

    @Test
    public void postWithVideo() throws Exception {
        MainActivity main = signIn("13800000002");
        ReleaseDynamicsActivity release = open(main);
        ((EditText) release.findViewById(R.id.et_dynamics)).setText("一段视频");
        click(release.findViewById(R.id.iv_add_pic));
        click(dialog().findViewById(R.id.tv_mobile_take));
        // The picker intent is kept so the selection can be returned as its result.
        Intent gallery = shadowOf(release).getNextStartedActivity();
        File video = image("clip.mp4");
        // Gives Robolectric's metadata retriever a frame for this path, so reading a frame of the
        // video succeeds.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        LocalMedia media = new LocalMedia();
        media.setPath(video.getPath());
        // Both path fields point at the same file, so whichever one the screen reads finds it.
        media.setAndroidQToPath(video.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(release).receiveResult(gallery, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        // The play icon shows once the video has been accepted.
        await(() -> release.findViewById(R.id.iv_play).getVisibility() == View.VISIBLE);
        confirmRelease(release);
        JSONObject post = backend.find("posts", "content", "一段视频");
        // The stored URL is the backend domain, then "video/", then the file name.
        assertEquals(backend.domain() + "video/clip.mp4", post.getString("video_url"));
    }

    @Test
    public void releaseChecksAndFreeForVerifiedWomen() {
        MainActivity main = signIn("13800000001");
        // With verification off, the real-person dialog is reached after the content and media
        // checks.
        verifiedOnDevice(false);
        ReleaseDynamicsActivity release = open(main);
        click(release.findViewById(R.id.tv_release));
        assertEquals("请输入动态内容", lastToast());
        ((EditText) release.findViewById(R.id.et_dynamics)).setText("新的一周");
        click(release.findViewById(R.id.tv_release));
        // Content is checked before media, and each failing release shows a toast and stops.
        assertEquals("请选择图片或视频", lastToast());
        click(release.findViewById(R.id.iv_add_pic));
        click(dialog().findViewById(R.id.tv_mobile_photo));
        pickPhotos(release, image("c.png"));
        settle();
        click(release.findViewById(R.id.tv_release));
        // Without verification the dialog blocks the post; once verified, the dialog's positive
        // button publishes it.
        assertEquals("通过真人认证后才可以发布活动", ((TextView) dialog().findViewById(R.id.found_alert_msg)).getText().toString());
        verifiedOnDevice(true);
        click(release.findViewById(R.id.tv_release));
        assertEquals("通过真人认证后才可以发布动态", ((TextView) dialog().findViewById(R.id.found_alert_msg)).getText().toString());
        click(dialog().findViewById(R.id.found_alert_pos));
        settle();
        assertEquals(1, backend.find("posts", "content", "新的一周").getJSONArray("images").size());
        // Only one positive tap is needed here, with no price dialog as in confirmRelease, and
        // user 1's balance reads "100".
        assertEquals("100", backend.user(1).getString("user_money"));
    }
}
