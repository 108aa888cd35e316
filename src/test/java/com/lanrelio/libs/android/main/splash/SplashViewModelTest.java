/*
 * Runs SplashViewModel's maintenance fetch against the test server and expects the status it posts
 * to equal MaintenanceData(false, "").
 */
package com.lanrelio.libs.android.main.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashViewModelTest {

    @Test
    public void maintenanceCheckReportsTheServersState() throws InterruptedException {
        SplashViewModel model = new SplashViewModel(ApplicationProvider.<Application>getApplicationContext());
        model.fetchMaintenance();
        // Waits up to 100 rounds of 50 ms, about five seconds, idling the main looper so the
        // posted status is delivered. A timeout leaves null for the assertion to reject.
        for (int i = 0; i < 100 && model.status.getValue() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(new SplashViewModel.MaintenanceData(false, ""), model.status.getValue());
    }
}
