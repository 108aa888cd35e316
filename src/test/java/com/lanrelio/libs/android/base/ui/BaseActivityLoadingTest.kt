/*
 * Checks BaseActivity's loading dialog through a minimal subclass. showLoading shows one dialog
 * carrying the message, and a second call reuses that dialog. hideLoading dismisses it, and a
 * finished activity no longer shows it once it has stopped.
 */
package com.lanrelio.libs.android.base.ui

import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.lanrelio.libs.android.base.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BaseActivityLoadingTest {
    class PlainActivity : BaseActivity<ViewDataBinding>() {
        /**
         * Returns 0 as the layout id; the tests need only the loading dialog.
         */
        override fun getLayoutId() = 0
    }

    @Test
    fun showLoadingShowsOneDialogWithMessage_hideLoadingDismissesIt() {
        val activity = Robolectric.buildActivity(PlainActivity::class.java).setup().get()

        activity.showLoading("Loading")
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Loading", dialog.findViewById<TextView>(R.id.tv_message)!!.text.toString())
        activity.showLoading("Again")
        // The same dialog object is still the latest, so the second call created no new dialog;
        // its new text is not checked.
        assertSame(dialog, ShadowDialog.getLatestDialog())

        activity.hideLoading()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun finishingActivityReleasesItsLoadingDialog() {
        val controller = Robolectric.buildActivity(PlainActivity::class.java).setup()
        controller.get().showLoading("")
        val dialog = ShadowDialog.getLatestDialog()

        controller.get().finish()
        // finish alone does not drive the lifecycle under Robolectric, so pause and stop are
        // called by hand, and the dialog must be gone after stop.
        controller.pause().stop()
        assertFalse(dialog.isShowing)
    }
}
