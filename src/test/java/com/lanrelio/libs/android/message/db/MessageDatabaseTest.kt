/*
 * Checks MessageDao on an in-memory Room database. It inserts three notice messages, two with
 * cityCode u1 and one with u2, and marks a u1 message read. It then checks the unread and per-code
 * lists for each cityCode.
 */
package com.lanrelio.libs.android.message.db

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.lanrelio.libs.android.message.bean.MessageBean
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageDatabaseTest {

    /**
     * status "1" with isDelete "0" is a state that loadUnreadMessages counts: both u1 messages
     * built this way count as unread before marking.
     */
    private fun message(id: String) = MessageBean().apply {
        this.id = id
        title = "title $id"
        code = "notice"
        cityCode = "u1"
        status = "1"
        isDelete = "0"
    }

    @Test
    fun readStateIsKeptPerTypeAndUser() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), MessageDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = db.messageDao()
        dao.insertMessages(listOf(message("1"), message("2"), message("3").apply { cityCode = "u2" }))
        assertEquals(2, dao.loadUnreadMessages("notice", "u1").size)

        // The mark is scoped to notice and u1, which leaves the u2 message outside it.
        dao.markMessageRead("notice", "u1", "1")

        assertEquals(0, dao.loadUnreadMessages("notice", "u1").size)
        // Marking read keeps the messages: both u1 notices still load by code.
        assertEquals(listOf("1", "2"), dao.loadMessagesByCode("notice", "u1").map { it.id }.sorted())
        // another user's message stays unread
        assertEquals(1, dao.loadUnreadMessages("notice", "u2").size)
        db.close()
    }
}
