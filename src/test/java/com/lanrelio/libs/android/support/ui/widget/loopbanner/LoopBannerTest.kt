/*
 * Checks that auto-play on a LoopBanner holding three items steps forward and wraps from the last
 * item back to the first. The main looper is advanced by 1100 ms four times, and currentItem is
 * read after each advance.
 */
package com.lanrelio.libs.android.support.ui.widget.loopbanner

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoopBannerTest {

    @Test
    fun autoPlayLoopsBackToTheFirstItem() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val banner = LoopBanner(activity)
        activity.setContentView(banner)
        // With smooth scrolling off, each page change lands at once, so currentItem is already
        // final when read after idling.
        banner.isBannerSmooth = false
        banner.setDataList(listOf("a", "b", "c")) { context, _, data -> TextView(context).apply { text = data } }
        banner.startAutoPlay()

        // Each pass advances the clock 1100 ms and reads the item, giving 1, 2, 0, 1. The third
        // value shows the wrap from index 2 back to 0.
        val seen = (1..4).map {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
            banner.currentItem
        }
        assertEquals(listOf(1, 2, 0, 1), seen)
    }
}
