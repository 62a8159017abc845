package com.ixvera.partypark.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import com.ixvera.partypark.JobTest;
import com.ixvera.partypark.MainActivity;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J1: consent, guide, login; and the start's branches for a returning user. */
public class StartTest extends JobTest {

    private static PopupWindow consent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void firstStartConsentGuideThenLogin() {
        Activity splash = launch();
        click(consent().getContentView().findViewById(R.id.tv_submit));
        assertTrue(MyApplication.mPreferenceProvider.getPolicyAgree());
        assertFalse(consent().isShowing());
        // the guide's pages, swiped to the last one, whose button leads to the login screen
        ViewPager pager = splash.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        click(splash.findViewById(R.id.tiaoguo));
        follow(splash, LoginActivity.class);
        assertTrue(splash.isFinishing());
        assertFalse(MyApplication.mPreferenceProvider.isFirstLogin());

        // the next start of the user, now logged in, goes straight to the main screen
        MyApplication.mPreferenceProvider.setUId("1");
        MyApplication.mPreferenceProvider.setToken(backend.login(backend.user(1)));
        Activity again = launch();
        assertFalse(consent().isShowing());
        follow(again, MainActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void startBranches() {
        // consent refused: the app closes, nothing is agreed
        Activity splash = launch();
        click(consent().getContentView().findViewById(R.id.tv_cancel));
        assertTrue(splash.isFinishing());
        assertFalse(MyApplication.mPreferenceProvider.getPolicyAgree());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // agreed and guide seen, but logged out: the login screen, without the consent or the guide
        MyApplication.mPreferenceProvider.setPolicyAgree(true);
        MyApplication.mPreferenceProvider.put(RuntimeEnvironment.getApplication(), "first_login", false);
        Activity next = launch();
        assertFalse(consent().isShowing());
        assertNull(((ViewPager) next.findViewById(R.id.viewpager)).getAdapter());
        follow(next, LoginActivity.class);
    }
}
