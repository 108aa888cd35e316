/*
 * Opens MessageDetailsActivity with title, body and time extras. It checks that the title and body
 * are shown, that the close icon finishes the activity, and that the title view is gone when the
 * title extra is null.
 */
package com.lanrelio.libs.android.message.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageDetailsActivityTest {

    /**
     * A null title is still put into the intent, as a null String extra.
     */
    private fun open(title: String?): MessageDetailsActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MessageDetailsActivity::class.java)
            .putExtra("title", title).putExtra("body", "办事大厅元旦放假三天。").putExtra("time", "2026-12-08 09:00")
        return Robolectric.buildActivity(MessageDetailsActivity::class.java, intent).setup().get()
    }

    @Test
    fun showsTheMessageAndClosesOnClose() {
        val activity = open("元旦假期安排")
        assertEquals("元旦假期安排", activity.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        assertEquals("办事大厅元旦放假三天。", activity.findViewById<TextView>(R.id.tv_body)!!.text.toString())

        activity.findViewById<View>(R.id.iv_close)!!.performClick()

        assertTrue(activity.isFinishing)
    }

    @Test
    fun aMessageWithoutTitleHidesTheTitle() {
        // GONE rather than INVISIBLE, so the missing title takes no space.
        assertEquals(View.GONE, open(null).findViewById<View>(R.id.tv_title)!!.visibility)
    }
}
