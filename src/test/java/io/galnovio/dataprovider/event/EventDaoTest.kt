/*
 * Exercises the push DAO of EventDatabase on an in-memory Room database. Three pushes for project
 * 7 are stored, two public and one technical. One sequence then checks listing, marking as read,
 * the latest push and deletion, and each step depends on the state the previous one left.
 */
package io.galnovio.dataprovider.event

import android.app.Application
import androidx.room.Room
import io.galnovio.dataprovider.event.dao.EventDatabase
import io.galnovio.dataprovider.event.model.GalnovioPush
import io.galnovio.domain.enums.PushTypeEnum
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventDaoTest {

    /**
     * display sets both the flag and the type (PUBLIC when shown, TECHNICAL otherwise), so the two
     * always agree in these fixtures.
     */
    private fun push(id: Long, display: Boolean, date: Long) = GalnovioPush(id).apply {
        projectId = 7
        type = if (display) PushTypeEnum.PUBLIC else PushTypeEnum.TECHNICAL
        this.display = display
        this.date = date
        title = "push $id"
    }

    @Test
    fun publicPushesAreListedNewestFirstAndReadOnesDrop() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EventDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = db.eventModel()
        dao.storePush(push(1, display = true, date = 10))
        dao.storePush(push(2, display = true, date = 20))
        dao.storePush(push(3, display = false, date = 30))

        val pushes = dao.getPublicPushsWithRead(7)
        // Push 3 has the latest date but is technical, so it is left out; push 2 (date 20) comes
        // before push 1 (date 10).
        assertEquals(listOf(2L, 1L), pushes.map { it.pushId })
        assertEquals(PushTypeEnum.PUBLIC, pushes[0].type)

        // Once push 2 is marked read and saved back, only push 1 is unread, while push 2 is still
        // the latest public push.
        dao.updatePush(listOf(pushes[0].apply { isRead = true }))
        assertEquals(listOf(1L), dao.getPublicPushsUnRead(7).map { it.pushId })
        assertEquals(2L, dao.getLastPublicPush(7)!!.pushId)

        // Deleting project 7's public pushes removes push 1 but keeps the technical push 3.
        dao.deletePublicPush(7)
        assertEquals(null, dao.getPushSync(1))
        assertEquals(3L, dao.getPushSync(3)!!.pushId)
        db.close()
    }
}
