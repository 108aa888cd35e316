/*
 * Robolectric tests for ToastUtil: the shown text and duration, cancellation of the previous toast
 * when a new one is shown, and a call from a worker thread, which is shown only once the main
 * looper runs.
 */
package valnetor.android.util.toast

import android.widget.Toast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ToastUtilTest {
    @Test
    fun showsTheTextAndANewToastReplacesTheLast() {
        ToastUtil.showShort("first")
        val first = ShadowToast.getLatestToast()
        ToastUtil.showLong("second")

        assertEquals("second", ShadowToast.getTextOfLatestToast())
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().duration)
        // The first toast, kept before the second was shown, is cancelled.
        assertTrue(org.robolectric.Shadows.shadowOf(first).isCancelled)
    }

    @Test
    fun aToastFromABackgroundThreadShowsOnTheMainThread() {
        val worker = Thread { ToastUtil.showShort("from worker") }
        worker.start()
        worker.join()
        // The worker's toast is posted to the main looper, and idling it runs the post so the
        // toast exists.
        ShadowLooper.idleMainLooper()
        assertEquals("from worker", ShadowToast.getTextOfLatestToast())
    }
}
