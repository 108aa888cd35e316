/*
 * Opens OpenPushMessageActivity with a push body passed as a JSON string extra, and checks which
 * activity is started from the application. Before each test, push is enabled and AppContext's
 * private field is pointed at this test's application, so started activities are recorded by its
 * shadow. After each test, push is disabled and the earlier application is put back. A body whose
 * extra names the message-details action URL must open MessageDetailsActivity with that title and
 * body and finish the tap activity. A body without an action URL must open MessageTypeActivity.
 */
package com.lanrelio.libs.android.jpush.ui

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.lanrelio.libs.android.jpush.PushManager
import com.lanrelio.libs.android.message.ui.MessageDetailsActivity
import com.lanrelio.libs.android.message.ui.MessageTypeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import valnetor.android.util.AppContext

/** A tapped push notification opens the page its message names (the app is running: push is on). */
@RunWith(RobolectricTestRunner::class)
class OpenPushMessageActivityTest {

    /**
     * This test's Robolectric application; its shadow records the activities started from it.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    // AppContext keeps the JVM's first application (an earlier test's): the message centre starts pages from it.
    private val appContext = AppContext::class.java.getDeclaredField("appContext").apply { isAccessible = true }
    /**
     * Read once when the test instance is made, before appRunning replaces the field, so appClosed
     * can put it back.
     */
    private val first = appContext.get(null)

    @Before
    fun appRunning() {
        PushManager.setPushEnabled(true)
        appContext.set(null, app)
    }

    @After
    fun appClosed() {
        PushManager.setPushEnabled(false)
        appContext.set(null, first) // the other tests' stores live in the first application's files
    }

    private fun tap(body: String): OpenPushMessageActivity {
        val intent = Intent(app, OpenPushMessageActivity::class.java).putExtra("body", body)
        // Only create is run, so the routing and the finish call must already have happened in
        // onCreate.
        return Robolectric.buildActivity(OpenPushMessageActivity::class.java, intent).create().get()
    }

    @Test
    fun aMessageDetailsLinkOpensTheMessage() {
        // trimMargin removes the leading | that lets the raw JSON continue on the next source
        // line.
        val activity = tap("""{"msg_id":"m1","extra":{"actionUrl":"smyportal://message/messageDetails","id":"7",
            |"title":"停水通知","body":"明日八点至十二点停水。","scheduleTime":"2026-12-15 08:00"}}""".trimMargin())

        val next = shadowOf(app).nextStartedActivity
        assertEquals(MessageDetailsActivity::class.java.name, next.component?.className)
        assertEquals("停水通知", next.getStringExtra("title"))
        assertEquals("明日八点至十二点停水。", next.getStringExtra("body"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aMessageWithoutLinkOpensTheMessageCentre() {
        tap("""{"msg_id":"m2","extra":{"title":"通知"}}""")

        val next = shadowOf(app).nextStartedActivity
        assertEquals(MessageTypeActivity::class.java.name, next.component?.className)
    }
}
