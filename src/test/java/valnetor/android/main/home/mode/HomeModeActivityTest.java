/*
 * Checks HomeModeActivity. Paging the previews to the second mode and tapping apply saves simplify
 * through HomeModeStore, returns RESULT_OK, and is shown as current by a fresh activity. Backing
 * out instead returns RESULT_CANCELED and keeps normal.
 */
package valnetor.android.main.home.mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.lanrelio.libs.android.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeModeActivityTest {

    /** The app's preferences live on across tests in one sandbox (AppContext keeps the first app). */
    @Before
    public void standardHome() {
        // Resetting before each test stops the first test's saved simplify from reaching the other
        // test's check for normal.
        HomeModeStore.INSTANCE.saveMode("normal");
    }

    @Test
    public void choosingTheSimplifiedHomeKeepsItAfterARestart() {
        HomeModeActivity screen = Robolectric.buildActivity(HomeModeActivity.class).setup().get();
        ViewPager2 previews = screen.findViewById(R.id.vp_previews);
        TextView apply = screen.findViewById(R.id.tv_apply);
        assertEquals(0, previews.getCurrentItem());

        // false skips the scroll animation, and the idle that follows runs the page-change work
        // that relabels the apply button.
        previews.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("启用该模式", apply.getText().toString());
        apply.performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("simplify", HomeModeStore.getSavedMode());

        // A new activity starts from the saved mode, so page 1 and the in-use label show that the
        // choice persisted.
        HomeModeActivity again = Robolectric.buildActivity(HomeModeActivity.class).setup().get();
        assertEquals(1, ((ViewPager2) again.findViewById(R.id.vp_previews)).getCurrentItem());
        assertEquals("当前正在使用", ((TextView) again.findViewById(R.id.tv_apply)).getText().toString());
    }

    @Test
    public void leavingWithoutApplyingReportsNoChange() {
        HomeModeActivity screen = Robolectric.buildActivity(HomeModeActivity.class).setup().get();
        // Leaving without tapping apply must report a cancel and leave the store untouched.
        screen.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertEquals("normal", HomeModeStore.getSavedMode());
    }
}
