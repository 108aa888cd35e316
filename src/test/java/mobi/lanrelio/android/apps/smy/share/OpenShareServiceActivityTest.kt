package mobi.lanrelio.android.apps.smy.share

import android.content.Intent
import android.net.Uri
import com.lanrelio.libs.android.main.splash.WelcomeActivity
import com.lanrelio.libs.android.utils.AppLaunchState
import com.lanrelio.libs.android.utils.PendingShareUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OpenShareServiceActivityTest {

    @Test
    fun shareLinkStartsTheAppAndKeepsTheSharedService() {
        AppLaunchState.setAppLaunched(false)
        val link = Uri.parse("smy://share?isWebService=1&code=S001&name=guide&city=210200&channel=1&shareUrl=" +
            Uri.encode("https://example.org/s"))
        val share = Robolectric.buildActivity(OpenShareServiceActivity::class.java, Intent(Intent.ACTION_VIEW, link)).create().get()

        assertTrue(share.isFinishing)
        val app = RuntimeEnvironment.getApplication()
        assertEquals(WelcomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertEquals("S001", PendingShareUtil.getPendingNotifyShare(app))
    }
}
