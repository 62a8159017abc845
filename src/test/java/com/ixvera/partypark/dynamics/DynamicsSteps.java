package com.ixvera.partypark.dynamics;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.ixvera.partypark.JobTest;
import com.ixvera.partypark.MainActivity;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.http.OkHttpManager;
import com.ixvera.partypark.ui.dynamics.DynamicsFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

/** Steps the dynamics tests share. */
abstract class DynamicsSteps extends JobTest {

    /** Opens the main screen's dynamics tab; its root view. */
    static View dynamicsTab(MainActivity main) {
        click(main.findViewById(R.id.rb_main_discount));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DynamicsFragment) return f.getView();
        }
        throw new AssertionError("no dynamics tab");
    }

    /** Waits until no request to the backend is under way and its answer has been handled. */
    static void settle() {
        try {
            Field f = OkHttpManager.class.getDeclaredField("mClient");
            f.setAccessible(true);
            OkHttpClient client = (OkHttpClient) f.get(OkHttpManager.getInstance());
            await(() -> client.dispatcher().runningCallsCount() == 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The seed rows of this area among the ids shown, in their order (other areas seed rows too). */
    static String mine(List<String> ids) {
        List<String> out = new ArrayList<>(ids);
        out.removeIf(id -> !id.matches("40[1-4]|50[1-4]"));
        return out.toString();
    }

    /** The content of the popup shown last. */
    static View popup() {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Whether this device has seen the user pass the real-person check (the authentication screen keeps it). */
    static void verifiedOnDevice(boolean verified) {
        MyApplication.mPreferenceProvider.setRealPerson(verified ? 2 : 0);
    }

    /** The dialog shown last. */
    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps the row that shows this text (its clickable ancestor). */
    static void tapRow(View root, String text) {
        View v = withText(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    /** A small PNG file in the cache. */
    static File image(String name) {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return f;
    }

    /** The photo picker that `host` opened hands back these files. */
    static void pickPhotos(Activity host, File... files) {
        EasyPhotosActivity picker = follow(host, EasyPhotosActivity.class);
        Intent system = shadowOf(picker).getNextStartedActivity();
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, picked);
        shadowOf(host).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
