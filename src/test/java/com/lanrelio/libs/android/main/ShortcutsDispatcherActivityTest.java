/*
 * Tests ShortcutsDispatcherActivity. It takes a shortcut's VIEW intent, finishes at once, restarts
 * WelcomeActivity and passes any service code through the process-wide ShortcutsObservable to an
 * observing screen. The open helper registers an observing ComponentActivity, launches the
 * dispatcher with a URI and returns the codes delivered. The tests cover the openService path,
 * other paths that deliver nothing, and a code that arrives before any observer and goes to the
 * first observer only. The last test runs a full MainActivity to see where each shortcut installed
 * by ShortcutInstaller lands.
 */
package com.lanrelio.libs.android.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

import com.google.android.material.tabs.TabLayout;
import com.lanrelio.libs.android.account.TestAccounts;
import com.lanrelio.libs.android.main.splash.ShortcutInstaller;
import com.lanrelio.libs.android.webcontainer.webbrowser.dataclass.WebParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import server.ApiServer;
import valnetor.android.main.home.mode.HomeModeStore;

@RunWith(RobolectricTestRunner.class)
public class ShortcutsDispatcherActivityTest {

    /**
     * Registers the observer before the dispatcher is created, so the returned list holds the
     * codes delivered by the time create() returns. The assertions also require that the
     * dispatcher has finished and asked for WelcomeActivity.
     */
    private List<String> open(String uri) {
        List<String> codes = new ArrayList<>();
        ComponentActivity main = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        ShortcutsObservable.INSTANCE.observe(main, code -> {
            codes.add(code);
            return Unit.INSTANCE;
        });
        ActivityController<ShortcutsDispatcherActivity> shortcut = Robolectric.buildActivity(
                ShortcutsDispatcherActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(uri))).create();
        assertTrue(shortcut.get().isFinishing());
        Intent relaunch = shadowOf(shortcut.get()).getNextStartedActivity();
        assertEquals("com.lanrelio.libs.android.main.splash.WelcomeActivity", relaunch.getComponent().getClassName());
        return codes;
    }

    @Test
    public void shortcutHandsItsServiceCodeToTheMainScreenAndReopensTheApp() {
        // The code query parameter of an openService link is delivered unchanged and exactly once.
        assertEquals(List.of("DITIECHENGCHE"), open("standardsmy://shortcuts/openService?code=DITIECHENGCHE"));
    }

    /** A code that comes before any screen observes goes to the first that does, not again to a later one (a recreated main screen). */
    @Test
    @Config(instrumentedPackages = "com.lanrelio.libs.android.main.ShortcutsObservable") // a sandbox of its own: no screen of an earlier test observes
    public void aCodeThatComesBeforeAnyObserverIsHandedOverOnce() {
        // The dispatcher runs while nothing observes, so the code has to be held until an observer
        // registers.
        Robolectric.buildActivity(ShortcutsDispatcherActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("standardsmy://shortcuts/openService?code=DITIECHENGCHE"))).create();
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        ShortcutsObservable.INSTANCE.observe(Robolectric.buildActivity(ComponentActivity.class).setup().get(), code -> {
            first.add(code);
            return Unit.INSTANCE;
        });
        ShortcutsObservable.INSTANCE.observe(Robolectric.buildActivity(ComponentActivity.class).setup().get(), code -> {
            second.add(code);
            return Unit.INSTANCE;
        });
        assertEquals(List.of("DITIECHENGCHE"), first);
        // An empty list for the second observer shows that the first delivery used up the held
        // code.
        assertEquals(List.of(), second);
    }

    @Test
    public void otherLinksOnlyReopenTheApp() {
        // Same code parameter under another path: nothing is delivered, while open still asserts
        // the finish and the relaunch.
        assertEquals(List.of(), open("standardsmy://shortcuts/other?code=DITIECHENGCHE"));
    }

    /** The start's shortcuts, tapped over the main screen: the ride and health codes on their cards of the code tab, the others' services. */
    @Test
    public void eachInstalledShortcutOpensItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestAccounts.INSTANCE.recordActivities();
        HomeModeStore.INSTANCE.saveMode("normal");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TabLayout tabs = main.get().findViewById(R.id.tab_navigation);
        ShortcutInstaller.installDefaultShortcuts(app);
        while (shadowOf(app).getNextStartedActivity() != null) ; // what the main screen opened at start
        Map<String, Object> opened = new TreeMap<>();
        for (ShortcutInfoCompat shortcut : ShortcutManagerCompat.getDynamicShortcuts(app)) {
            // Returning to the first tab before each shortcut means that tab index 5 being
            // selected shows this shortcut, not the previous one, switched to the code tab.
            tabs.getTabAt(0).select();
            Robolectric.buildActivity(ShortcutsDispatcherActivity.class, shortcut.getIntent()).create();
            // Screens an earlier test left open observe the shortcuts too: their pages are taken until all have come.
            Set<String> pages = new TreeSet<>();
            long[] quiet = {0};
            // Polls for up to 5000 ms, collecting the URL of each web page started with
            // web_params. The counter grows only on polls where a page has come or tab 5 is
            // selected, so the wait ends on the 26th such poll, which leaves time for late starts.
            TestAccounts.INSTANCE.idleUntil(5000, () -> {
                for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                    if (next.hasExtra("web_params")) pages.add(next.<WebParams>getParcelableExtra("web_params").getWebUrl());
                }
                return (!pages.isEmpty() || tabs.getSelectedTabPosition() == 5) && ++quiet[0] > 25;
            });
            RadioGroup cards = main.get().findViewById(R.id.rg_code_cards_tab_group);
            // With no web page opened, the text of the checked card in the code tab is recorded;
            // otherwise the set of URLs. For example, ditiechengchema records its card's label,
            // while dianzishebaoka records a set holding the server URL plus h5/sscard.
            opened.put(shortcut.getId(), pages.isEmpty()
                    ? ((TextView) cards.findViewById(cards.getCheckedRadioButtonId())).getText().toString()
                    : pages);
        }
        // The expected page URLs are built from the shared ApiServer's url(), so they match
        // whatever address the test server took.
        String server = ApiServer.shared().url();
        assertEquals(Map.of("ditiechengchema", "乘车码", "jiankangma", "健康码",
                "dianzishebaoka", Set.of(server + "h5/sscard"), "shuzimingpian", Set.of(server + "h5/card")), opened);
        main.destroy();
    }
}
