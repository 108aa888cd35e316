/*
 * Exercises the SearchHistory singleton directly: it is cleared first, because the instance
 * outlives a single test, then filled past its limit to check order, the cap of ten, repeats and a
 * blank key.
 */
package com.lanrelio.libs.android.affairs.affair

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchHistoryTest {

    private val callback = object : SearchHistory.HistoryCallback {
        override fun onHistoryAdded(history: String, evicted: Boolean) {}
        override fun onHistoryMoved(history: String, oldIndex: Int) {}
    }

    @Test
    fun newestFirstAtMostTenAndARepeatMovesToTheFront() {
        val history = SearchHistory.instance
        history.clearHistory()
        (1..11).forEach { history.addHistory("key$it", callback) }
        assertEquals(10, history.history.size)
        assertEquals("key11", history.history.first())
        assertEquals("key2", history.history.last())

        history.addHistory("key5", callback)
        history.addHistory(" ", callback)

        // key5 moved to the front without adding a slot, and the first three show that the
        // single-space key was not put in front of it.
        assertEquals(listOf("key5", "key11", "key10"), history.history.take(3))
        assertEquals(10, history.history.size)
    }
}
