/*
 * Checks IosDialog.Builder under Robolectric. Text given to the builder shows in the dialog's
 * views, sections left unset are GONE, and the boolean a button listener returns decides whether
 * that click closes the dialog.
 */
package valnetor.android.widget.iosdialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import valnetor.android.util.AppInitializer

@RunWith(RobolectricTestRunner::class)
class IosDialogTest {
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        // The initializer runs before each test, ahead of building any dialog or activity.
        AppInitializer.init(RuntimeEnvironment.getApplication())
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @Test
    fun showsTitleMessageAndButtons_positiveClickDismisses() {
        var clicked = -1
        val dialog = IosDialog.Builder(activity)
            .setTitle("Title")
            .setMessage("Message")
            .setNegativeButton("Cancel")
            .setPositiveButton("OK") { _, which -> clicked = which; false }
            .show()

        assertEquals("Title", dialog.findViewById<TextView>(R.id.iosdialog_tv_title).text.toString())
        assertEquals("Message", dialog.findViewById<TextView>(R.id.iosdialog_tv_message).text.toString())
        // No neutral button was set, so its view stays GONE.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.iosdialog_btn_neutral).visibility)
        val positive = dialog.findViewById<TextView>(R.id.iosdialog_btn_positive)
        assertEquals("OK", positive.text.toString())

        positive.performClick()
        assertEquals(Dialog.BUTTON_POSITIVE, clicked)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun listenerReturningTrueKeepsDialogOpen() {
        val dialog = IosDialog.Builder(activity)
            .setMessage("Message")
            .setNegativeButton("Stay") { _, _ -> true }
            .show()

        dialog.findViewById<View>(R.id.iosdialog_btn_negative).performClick()
        assertTrue(dialog.isShowing)
        // Without a title or custom view, the title area is hidden.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.iosdialog_title_container).visibility)
    }
}
