/*
 * Checks that AppVersionViewModel.checkUpdate ends in the Update state carrying version 1.0.0 and
 * a force flag of 0. The result arrives asynchronously, so the test polls state.
 */
package valnetor.android.main.appversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppVersionViewModelTest {

    @Test
    public void aNewerVersionOnTheServerOffersTheUpdate() throws InterruptedException {
        AppVersionViewModel model = new AppVersionViewModel(ApplicationProvider.<Application>getApplicationContext());
        model.checkUpdate(false, false);
        // Polls up to 100 rounds of 50 ms, about 5 seconds, draining the main looper each time,
        // and stops as soon as state is Update.
        for (int i = 0; i < 100 && !(model.state.getValue() instanceof AppVersionViewModel.UiState.Update); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The assertion message is the current state, so a timeout shows which state was reached
        // instead.
        assertTrue(String.valueOf(model.state.getValue()), model.state.getValue() instanceof AppVersionViewModel.UiState.Update);
        AppVersionUpdateBean bean = ((AppVersionViewModel.UiState.Update) model.state.getValue()).data;
        assertEquals("1.0.0", bean.getVersion());
        assertEquals(0, bean.getIsForce());
    }
}
