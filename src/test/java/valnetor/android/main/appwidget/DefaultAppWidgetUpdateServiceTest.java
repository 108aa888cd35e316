/*
 * Checks the home-screen widget flow. Creating a DefaultAppWidgetProvider widget starts
 * DefaultAppWidgetUpdateService, and running that service's start command ends in the success
 * toast. The service is run through Robolectric's service controller with the same intent the
 * provider started, and the asynchronous result is awaited by polling the latest toast.
 */
package valnetor.android.main.appwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.lanrelio.libs.android.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DefaultAppWidgetUpdateServiceTest {

    @Test
    public void theWidgetsRefreshPutsTheServersWeatherOnIt() throws InterruptedException {
        Context app = ApplicationProvider.getApplicationContext();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Clearing before the widget is created makes getNextStartedService below return the
        // widget's intent rather than one left over from application start.
        shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).clearStartedServices(); // the start's statistics timer
        widgets.createWidget(DefaultAppWidgetProvider.class, R.layout.main_appwidget_default);
        // Placing the widget asks its update service for the weather, as the refresh button does.
        Intent started = shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).getNextStartedService();
        assertEquals(DefaultAppWidgetUpdateService.class.getName(), started.getComponent().getClassName());

        // startCommand(0, 1) passes flags 0 and start id 1, as a first start of the service would
        // receive.
        Robolectric.buildService(DefaultAppWidgetUpdateService.class, started).create().startCommand(0, 1);
        // Polls up to 100 rounds of 50 ms, draining the main looper, where the toast is posted.
        for (int i = 0; i < 100 && !"更新成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Shown only once the server's weather has been put on the widget's views.
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
    }
}
