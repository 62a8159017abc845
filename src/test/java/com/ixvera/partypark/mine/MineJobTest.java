package com.ixvera.partypark.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixvera.partypark.JobTest;
import com.ixvera.partypark.MainActivity;
import com.ixvera.partypark.R;
import com.ixvera.partypark.server.Backend;
import com.ixvera.partypark.ui.mine.fragment.MineFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

/** The mine tab's steps: open the tab of a signed-in user, read its views, pick photos, come back to it. */
abstract class MineJobTest extends JobTest {
    MainActivity main;
    View mine;

    /** Signs in and opens the mine tab once its profile has arrived. */
    void openMine(String mobile) {
        main = signIn(mobile);
        click(main.findViewById(R.id.rb_main_mine));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MineFragment) mine = f.getView();
        await(() -> text(R.id.tv_nick).length() > 0);
    }

    /** The user leaves the main screen and comes back to it. */
    void comeBack() throws Exception {
        backend.log.clear();
        resume(main);
    }

    /** The activity is paused and resumed, as when the user returns to it. */
    static void resume(Activity a) throws Exception {
        Method pause = Activity.class.getDeclaredMethod("performPause");
        Method resume = Activity.class.getDeclaredMethod("performResume", boolean.class, String.class);
        pause.setAccessible(true);
        resume.setAccessible(true);
        pause.invoke(a);
        resume.invoke(a, false, "back");
    }

    String text(int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    boolean shown(int id) {
        return mine.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The requests sent to one endpoint. */
    long sent(String url) {
        return backend.log.stream().filter(l -> l.startsWith(Backend.path(url) + " ")).count();
    }

    /** The screen the activity opened next (not a system one), not started. */
    static Intent opened(Activity from) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return next[0];
    }

    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The confirm button of the AlertDialog shown last. */
    static View dialogOk() {
        return ShadowDialog.getLatestDialog().findViewById(R.id.found_alert_pos);
    }

    /** The text of the fragments' toast (a short dialog) shown last. */
    static String tip() {
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle);
        return title == null ? "" : title.getText().toString();
    }
}
