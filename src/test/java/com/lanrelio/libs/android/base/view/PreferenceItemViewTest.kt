package com.lanrelio.libs.android.base.view

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A settings row with a switch: a tap turns it over, unless the pre-change check refuses. */
@RunWith(RobolectricTestRunner::class)
class PreferenceItemViewTest {

    @Test
    fun aTapTurnsTheSwitchUnlessRefused() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val item = PreferenceItemView(activity)
        item.setTitle("消息通知")
        item.setSwitchVisible(true)
        val changes = mutableListOf<Boolean>()
        item.setOnSwitchChangedListener { changes += it }

        item.performClick()
        assertTrue(item.isSwitchChecked)

        // the host refuses turning it off: it stays on, and the listener hears the state kept
        item.setOnSwitchPreChangeListener { _, callback -> callback.onResult(false) }
        item.performClick()
        assertTrue(item.isSwitchChecked)
        assertEquals(listOf(true, true), changes)

        item.setOnSwitchPreChangeListener { _, callback -> callback.onResult(true) }
        item.performClick()
        assertFalse(item.isSwitchChecked)
    }
}
