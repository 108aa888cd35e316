package mobi.lanrelio.android.apps.smy.wxapi

import android.content.Intent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * WeChat starts the entry activity with its answer; it shows nothing and closes at once.
 */
@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {
    @Test
    fun entryActivityClosesAtOnce() {
        val controller = Robolectric.buildActivity(WXEntryActivity::class.java, Intent()).setup()
        assertTrue(controller.get().isFinishing)
    }
}
