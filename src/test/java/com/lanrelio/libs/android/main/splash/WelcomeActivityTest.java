/*
 * Follows WelcomeActivity's launch in Robolectric: privacy consent, the advert, the maintenance
 * redirect and the environment check. startAndAnswer plays the prompt by hand. It builds the
 * PrivacyActivity that the launcher started, clicks a dialog button by its text and passes the
 * result back to the launcher. Consent and the server's maintenance state outlive a test, so
 * notAgreedYet and noMaintenance reset them around each test. The environment test restores its
 * preference in a finally block.
 */
package com.lanrelio.libs.android.main.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.fragment.app.Fragment;

import com.alipay.deviceid.module.support.PrivacySettings;
import com.google.gson.JsonObject;
import com.lanrelio.libs.android.main.MaintenanceWebActivity;
import com.lanrelio.libs.android.main.R;
import com.lanrelio.libs.android.main.utils.EnvironmentSwitcher;
import com.lanrelio.libs.android.support.GlobalConfigFacade;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;
import valnetor.android.app.base.privacy.PrivacyManager;
import valnetor.android.main.privacy.PrivacyActivity;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /** Consent is kept in one process-wide store: each test starts before it is given. */
    @Before
    public void notAgreedYet() {
        PrivacySettings.setAgreed(false);
    }

    /** The server's maintenance state is shared by the run: each test leaves it off. */
    @After
    public void noMaintenance() throws Exception {
        maintenance(0, "");
    }

    /**
     * Replaces the maintenance entry in the shared test-server data, so the next fetch reports
     * this status and URL.
     */
    private static void maintenance(int status, String url) throws Exception {
        JsonObject state = new JsonObject();
        state.addProperty("status", status);
        state.addProperty("url", url);
        ApiServer.shared().data.add("maintenance", state);
    }

    /**
     * Searches depth first for the first TextView whose text equals text exactly, and returns null
     * if none does.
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

    /** Starts the launcher, answers the privacy prompt with the given button and hands the answer back. */
    private static WelcomeActivity startAndAnswer(String button) {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Without stored consent, the launcher's first start is the privacy prompt.
        Intent asked = shadowOf(welcome).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), asked.getComponent().getClassName());
        Activity privacy = Robolectric.buildActivity(PrivacyActivity.class, asked).setup().get();
        // Uses the latest dialog shown. If no view has the button text, findText returns null and
        // the click throws, which fails the test.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button).performClick();
        assertTrue(privacy.isFinishing());
        // Robolectric does not route results between activities, so the prompt's result code and
        // intent are handed back by hand.
        shadowOf(welcome).receiveResult(asked, shadowOf(privacy).getResultCode(), shadowOf(privacy).getResultIntent());
        return welcome;
    }

    /**
     * Polls the fragment container up to 100 times at 50 ms and returns null if nothing was placed
     * there.
     */
    private static Fragment awaitAdvert(WelcomeActivity welcome) throws InterruptedException {
        Fragment advert = null;
        for (int i = 0; i < 100 && advert == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            advert = welcome.getSupportFragmentManager().findFragmentById(R.id.frameLayoutContainer);
        }
        return advert;
    }

    @Test
    public void consentShowsTheServersAdvertAndIsAskedOnce() throws InterruptedException {
        WelcomeActivity welcome = startAndAnswer("同意");
        assertTrue(PrivacySettings.isAgreed());
        assertTrue(PrivacyManager.INSTANCE.getSdkInitialized());
        // Consent is followed by four dynamic shortcuts being published.
        assertEquals(4, ShortcutManagerCompat.getDynamicShortcuts(welcome).size());
        Fragment advert = awaitAdvert(welcome);
        assertNotNull("no advert", advert);

        // Consent is asked once: the next start goes straight on.
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent started = shadowOf(again).getNextStartedActivity();
        // Passes when nothing is started, or when whatever is started is not the privacy prompt.
        assertTrue(started == null || started.getComponent() == null
                || !PrivacyActivity.class.getName().equals(started.getComponent().getClassName()));
    }

    @Test
    public void declinedIsNotKeptAndAskedAgain() {
        WelcomeActivity welcome = startAndAnswer("不同意");
        assertFalse(PrivacySettings.isAgreed());
        // The launch ends there: nothing else is started.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());

        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The refusal was not stored, so a new launch asks again.
        assertEquals(PrivacyActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** The server's maintenance state, known before the 3000 ms timeout, opens its page instead of the main screen. */
    @Test
    public void maintenanceOpensItsPageInsteadOfMain() throws Exception {
        // The page URL is built from the test server's base address in the smy.server property.
        String page = System.getProperty("smy.server") + "web/index.html";
        maintenance(1, page);
        WelcomeActivity welcome = startAndAnswer("同意");
        Intent next = null;
        // Polls for the started activity; consuming it here means the later null check sees only
        // further starts.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(welcome).getNextStartedActivity();
        }
        assertEquals(MaintenanceWebActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        assertNull("only the maintenance page opens", shadowOf(welcome).getNextStartedActivity());

        Activity shown = Robolectric.buildActivity(MaintenanceWebActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The WebView shadow records the last URL it was given, which has to be the maintenance
        // URL.
        assertEquals(page, shadowOf((WebView) shown.findViewById(R.id.webcontainerview)).getLastLoadedUrl());
    }

    /** A build of the other environment installed over this one stops the launch and asks to clear the data; 取消并退出 ends it. */
    @Test
    public void otherEnvironmentsDataStopsTheLaunch() throws Exception {
        // the dialog goes over the top activity, which AppContext records from the first app of the sandbox on
        Application.ActivityLifecycleCallbacks recorder = (Application.ActivityLifecycleCallbacks) getStatic(
                Class.forName("valnetor.android.util.AppContext$ActivityRecorder"), "INSTANCE");
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(recorder);
        // Calls EnvironmentSwitcher's private getPreferences by reflection to reach the store the
        // launcher checks.
        java.lang.reflect.Method store = EnvironmentSwitcher.class.getDeclaredMethod("getPreferences");
        store.setAccessible(true);
        SharedPreferences preferences = (SharedPreferences) store.invoke(EnvironmentSwitcher.INSTANCE);
        // current is 1 in a develop build and 2 otherwise, and 3 - current stores the other value:
        // 2 for 1, 1 for 2.
        int current = GlobalConfigFacade.isDevelopEnv() ? 1 : 2;
        // commit writes synchronously, so the launcher built below reads the new value.
        preferences.edit().putInt("environment", 3 - current).commit();
        try {
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            // The environment check comes before the privacy prompt, so no activity is started.
            assertNull("no privacy prompt", shadowOf(welcome).getNextStartedActivity());
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertNotNull(findText(dialog.getWindow().getDecorView(), "环境切换"));
            // The negative button is 取消并退出, which ends the launch.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(welcome.isFinishing());
        } finally {
            // Puts back the build's own value even when an assertion fails.
            preferences.edit().putInt("environment", current).commit();
        }
    }

    /**
     * Reads a private static field by reflection; the null receiver works only because the field
     * is static.
     */
    private static Object getStatic(Class<?> type, String name) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }
}
