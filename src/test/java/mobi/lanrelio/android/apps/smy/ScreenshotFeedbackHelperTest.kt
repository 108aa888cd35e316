package mobi.lanrelio.android.apps.smy

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.lanrelio.libs.android.base.utils.feedback.ScreenShotManager
import com.lanrelio.libs.android.main.ScreenShotActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

// A sandbox of its own: AppContext keeps the first application its sandbox makes, and the start
// registers its screen watchers there.
@Config(instrumentedPackages = ["mobi.lanrelio.android.apps.smy"])
@RunWith(RobolectricTestRunner::class)
class ScreenshotFeedbackHelperTest {

    /** The start watches every screen for screenshots: one taken there opens the screenshot page with it. */
    @Test
    fun screenshotInAScreenOpensTheScreenshotPage() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.buildActivity(Activity::class.java).setup()
        val path = "/sdcard/Pictures/Screenshots/${System.nanoTime()}.png"
        ScreenShotManager.getInstance(app).processRawData(path)
        shadowOf(Looper.getMainLooper()).idle()
        val page = shadowOf(app).nextStartedActivity
        assertEquals(ScreenShotActivity::class.java.name, page.component!!.className)
        assertEquals(path, page.getStringExtra("imagePath"))
    }
}
