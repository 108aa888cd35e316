/*
 * Follows a first launch under Robolectric. The launcher intent must resolve to WelcomeActivity,
 * which opens PrivacyActivity. The test clicks the consent dialog's button, hands the result back,
 * skips the countdown and expects MainActivity and then SplashActivity. It pages the guide to the
 * end, taps it, and waits for the home page to show a service card from the server. A second
 * launch with consent stored must then open MainActivity only.
 */
package com.lanrelio.libs.android.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.alipay.deviceid.module.support.PrivacySettings;
import com.lanrelio.libs.android.main.home.HomeFragment;
import com.lanrelio.libs.android.main.splash.SplashActivity;
import com.lanrelio.libs.android.main.splash.WelcomeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import valnetor.android.main.privacy.PrivacyActivity;

/** The launch flow from the launcher to the home tab, as a phone runs it, and the next start. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /** Consent is kept in one process-wide store: the first run starts before it is given. */
    @Before
    public void firstRun() {
        // Without this, consent given earlier in the same process would skip the privacy screen.
        PrivacySettings.setAgreed(false);
    }

    /**
     * Depth-first search for the first TextView, in child order, whose whole text equals the
     * argument. Returns the view itself if it matches, and null when nothing does.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The screens the launch screen opens next, in order; the advert is skipped as a user would once it counts down. */
    private static List<Intent> nextScreens(Activity welcome) throws InterruptedException {
        // Up to 400 polls of about 50 ms of real time each, because work on other threads posts
        // back to the main looper. Stops at the first poll that collected any started screen.
        List<Intent> started = new ArrayList<>();
        for (int i = 0; i < 400 && started.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View skip = welcome.findViewById(R.id.tv_countdown);
            // Clicking the countdown view while it shows skips the advert.
            if (skip != null && skip.getVisibility() == View.VISIBLE) skip.performClick();
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent next; (next = shadowOf(welcome).getNextStartedActivity()) != null; ) {
                // Inserting at the front turns the newest-first order of getNextStartedActivity
                // into starting order, so index 0 is the first screen opened.
                if (next.getComponent() != null) started.add(0, next); // not the system's permission screen
            }
        }
        return started;
    }

    private static List<String> names(List<Intent> intents) {
        List<String> names = new ArrayList<>();
        for (Intent intent : intents) names.add(intent.getComponent().getClassName());
        return names;
    }

    @Test
    public void firstRunGoesThroughConsentAdvertAndGuideToTheHomeTabTheNextStartStraightToMain() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher entry must be WelcomeActivity for the flow below to match a
        // phone's launch.
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        Intent consent = shadowOf(welcome).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), consent.getComponent().getClassName());
        Activity privacy = Robolectric.buildActivity(PrivacyActivity.class, consent).setup().get();
        // The consent is shown as a dialog. Clicking its button sets PrivacyActivity's result.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意").performClick();
        // Robolectric does not route results between activities, so the privacy screen's result is
        // handed to WelcomeActivity here, as the system would on return.
        shadowOf(welcome).receiveResult(consent, shadowOf(privacy).getResultCode(), shadowOf(privacy).getResultIntent());

        List<Intent> opened = nextScreens(welcome);
        // Main is started before the guide, and both come from the welcome screen, which then
        // finishes.
        assertEquals(Arrays.asList(MainActivity.class.getName(), SplashActivity.class.getName()), names(opened));
        assertTrue(welcome.isFinishing());
        Intent main = opened.get(0), guide = opened.get(1);

        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, main).setup();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, guide).setup().get();
        ViewPager pages = splash.findViewById(R.id.vp_splash);
        // Jumps to the last page without animation. Clicking every page view the pager holds
        // attached includes the last page, whose click closes the guide.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pages.getChildCount(); i++) pages.getChildAt(i).performClick();
        assertTrue(splash.isFinishing());

        View card = null;
        // Waits up to 400 polls of 50 ms for HomeFragment's view to contain the card text, which
        // comes from server data answered on other threads.
        for (int i = 0; i < 400 && card == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment page : home.get().getSupportFragmentManager().getFragments()) {
                if (page instanceof HomeFragment && page.getView() != null) card = findText(page.getView(), "社保查询");
            }
        }
        assertNotNull("the server's service cards on the home tab", card);
        // Empties the started list, which all activities share under Robolectric, so the second
        // launch's nextScreens sees only its own starts.
        while (shadowOf(welcome).getNextStartedActivity() != null) { /* what the main screen opened */ }

        // Same launch intent, but consent is stored and the guide has been seen, so only
        // MainActivity may follow.
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        assertEquals("no consent and no guide again", Arrays.asList(MainActivity.class.getName()), names(nextScreens(again)));
        home.destroy();
    }
}
