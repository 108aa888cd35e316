/*
 * Checks that marking message m1 of type notice read lowers MessageViewModel's unread count by one
 * and leaves each message type with one unread message.
 */
package com.lanrelio.libs.android.message.viewmodel

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessageViewModelTest {

    /**
     * Idles the main looper up to 200 times, 20 ms apart (about 4 s). Returns the first non-null
     * value, or else whatever value holds at the end, which may be null.
     */
    private fun <T> LiveData<T>.await(): T? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { return it }
            Thread.sleep(20)
        }
        return value
    }

    @Test
    fun readingAMessageLowersTheUnreadCount() {
        val viewModel = MessageViewModel(ApplicationProvider.getApplicationContext())
        val before = viewModel.getUnreadCount().await()!!

        assertEquals(true, viewModel.markMessageRead("notice", "m1").await())

        assertEquals(before - 1, viewModel.getUnreadCount().await())
        assertEquals(listOf(1, 1), viewModel.getMessageTypes().await()!!.map { it.unRead })
    }
}
