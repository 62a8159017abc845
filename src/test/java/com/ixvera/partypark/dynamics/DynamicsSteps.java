package com.ixvera.partypark.dynamics;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixvera.partypark.JobTest;
import com.ixvera.partypark.MainActivity;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.ui.dynamics.DynamicsFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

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
}
