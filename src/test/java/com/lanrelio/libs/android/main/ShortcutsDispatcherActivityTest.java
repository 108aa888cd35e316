package com.lanrelio.libs.android.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.ComponentActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ShortcutsDispatcherActivityTest {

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
        assertEquals(List.of("DITIECHENGCHE"), open("standardsmy://shortcuts/openService?code=DITIECHENGCHE"));
    }

    @Test
    public void otherLinksOnlyReopenTheApp() {
        assertEquals(List.of(), open("standardsmy://shortcuts/other?code=DITIECHENGCHE"));
    }
}
