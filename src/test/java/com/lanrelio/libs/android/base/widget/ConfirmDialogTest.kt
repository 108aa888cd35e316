/*
 * Shows a ConfirmDialog on a plain activity, clicks its positive button and checks that the
 * listener heard true exactly once and that the dialog is no longer showing.
 */
package com.lanrelio.libs.android.base.widget

import android.app.Activity
import com.lanrelio.libs.android.base.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ConfirmDialogTest {
    @Test
    fun confirmingTellsTheListenerAndCloses() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val answers = mutableListOf<Boolean>()
        // Only the listener's second argument, the answer, is recorded; the first is ignored.
        val dialog = ConfirmDialog(activity, 0, "网络不可用", ConfirmDialog.OnConfirmListener { _, confirm -> answers += confirm })
        dialog.show()
        dialog.findViewById<android.view.View>(R.id.btn_positive)!!.performClick()
        // Idles the main looper so that any posted listener call or dismissal runs before the
        // checks.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(true), answers)
        assertFalse(dialog.isShowing)
    }
}
