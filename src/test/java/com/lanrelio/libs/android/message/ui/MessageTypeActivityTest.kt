/*
 * Goes from MessageTypeActivity to MessageListActivity. The test waits for the 系统通知 type, clicks
 * its row and checks that the started intent carries code notice. It then opens the list from that
 * intent and expects two messages to show and a third to be absent. Views are found by exact text.
 * The database singleton is cleared before each test, so each run opens a fresh database.
 */
package com.lanrelio.libs.android.message.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanrelio.libs.android.message.db.MessageDatabase
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessageTypeActivityTest {

    /**
     * Searches depth first for the first view whose text equals text. The comparison uses equals
     * on a CharSequence, so styled text does not match a plain String.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** [refresh] runs now and then: the screen's database read and server answer may land in either order. */
    private fun awaitView(root: View, text: String, refresh: () -> Unit = {}): View {
        // Runs up to 1000 rounds of 20 ms, about 20 seconds. refresh runs when it is 99, 199 and
        // so on, and the helper throws an AssertionError naming the text if nothing is found.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            find(root, text)?.let { return it }
            if (it % 100 == 99) refresh()
            Thread.sleep(20)
        }
        throw AssertionError("no $text")
    }

    /** Robolectric closes every database after a test; the app's process-wide one must be reopened. */
    @Before
    fun reopenDatabase() {
        // Sets the static field to null by reflection, so the next access builds a new database
        // instead of reusing a closed one.
        MessageDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun aTypeOpensItsMessages() {
        val controller = Robolectric.buildActivity(MessageTypeActivity::class.java).setup()
        val types = controller.get()

        (awaitView(types.window.decorView, "系统通知") { controller.pause().resume() }.parent as View).performClick()
        // nextStartedActivity consumes the intent that the row click started.
        val intent = shadowOf(types).nextStartedActivity
        assertEquals("notice", intent.getStringExtra("code"))

        val list = Robolectric.buildActivity(MessageListActivity::class.java, intent).setup().get()
        awaitView(list.window.decorView, "元旦假期安排")
        awaitView(list.window.decorView, "欢迎使用城市服务")
        // A message from outside the notice type must not appear in this list.
        assertEquals(null, find(list.window.decorView, "预约已受理"))
    }
}
