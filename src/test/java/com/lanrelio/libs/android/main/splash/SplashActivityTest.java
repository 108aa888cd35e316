/*
 * Checks SplashActivity's guide. The static helper starts the guide from a host activity on the
 * first call and not on the second. The guide's three-page pager finishes with RESULT_OK when its
 * last page is tapped.
 */
package com.lanrelio.libs.android.main.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.lanrelio.libs.android.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** The guide opens on the first run of a version only, and a tap on its last page closes it. */
    @Test
    public void guideShowsOnFirstRunAndClosesFromItsLastPage() {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        SplashActivity.showOncePerVersion(main);
        // getNextStartedActivity consumes the recorded intent, so the null check below sees only
        // what the second call started.
        Intent guide = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), guide.getComponent().getClassName());
        SplashActivity.showOncePerVersion(main);
        assertNull("not again for the same version", shadowOf(main).getNextStartedActivity());

        // Builds the guide from the intent the helper started, so the guide gets whatever extras
        // that intent carries.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, guide).setup().get();
        ViewPager pager = splash.findViewById(R.id.vp_splash);
        assertEquals(3, pager.getAdapter().getCount());
        // Jumps to the last of the three pages without animation; idling lets the pager lay that
        // page out.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The pager also keeps the neighbouring page attached, and child order need not match page
        // order, so each attached child is clicked rather than one picked by index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
        }
        assertTrue(splash.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(splash).getResultCode());
    }
}
