/*
 * Starts TestApiActivity on its own, taps its weather-alert button and checks through a wrapped
 * server route that the request carried cityCode 39. The route's earlier handler is saved and put
 * back in finally, so the server is left as it was.
 */
package com.lanrelio.libs.android.main.home

import android.widget.Button
import com.lanrelio.libs.android.account.TestAccounts
import com.lanrelio.libs.android.main.R
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.ApiServer

/** The developer screen, started directly: its button asks the server for the weather alerts. */
@RunWith(RobolectricTestRunner::class)
class TestApiActivityTest {

    @Test
    fun theButtonAsksTheServerForTheWeatherAlerts() {
        val server = ApiServer.shared()
        // route(path) without a handler returns the current one. It is kept so the wrapper can
        // delegate to it and restore it.
        val alerts = server.route("weather/alerts")
        val asked = LinkedBlockingQueue<String>()
        // The wrapper queues each call's cityCode and answers as before. The blocking queue lets
        // the test wait up to 5 seconds for the request.
        server.route("weather/alerts") { call ->
            asked.add(call.param("cityCode"))
            alerts.answer(call)
        }
        val controller = Robolectric.buildActivity(TestApiActivity::class.java).setup()
        try {
            val button = controller.get().findViewById<Button>(R.id.btn_weather_alert)!!
            assertEquals("天气预警", button.text.toString())
            button.performClick()
            assertEquals("39", asked.poll(5, TimeUnit.SECONDS))
            // The alerts come back (the screen only logs them): no failure is shown.
            TestAccounts.idleUntil(1000) { false }
            assertNull(ShadowToast.getTextOfLatestToast())
        } finally {
            server.route("weather/alerts", alerts)
            controller.destroy()
        }
    }
}
