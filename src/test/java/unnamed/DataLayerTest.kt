/*
 * Checks the storage layer below the screens: the light table through its DAO and
 * BaseDatabaseViewModel, and the ride-card and contactless-card repositories. Every test starts
 * from cleared tables. DAO calls go through onIo, while the repository calls run inside
 * runBlocking.
 */
package unnamed

import com.cssq.base.util.AppContext
import com.telravio.privacy.db.daobase.AppDatabase
import com.telravio.privacy.db.table.LightBean
import com.telravio.privacy.db.table.NFCCardInfoBean
import com.telravio.privacy.db.table.RideBusCardInfoBean
import com.telravio.privacy.ui.base.BaseDatabaseViewModel
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    /**
     * A getter, so every use asks AppDatabase.getInstance() again instead of keeping one instance
     * in the test.
     */
    private val db get() = AppDatabase.getInstance()

    @Before
    fun openAppDatabase() = runBlocking {
        AppContext.set(RuntimeEnvironment.getApplication())
        withContext(Dispatchers.IO) { db.clearAllTables() }
    }

    /**
     * Runs block on the IO dispatcher, waits for it, and hands its value back to the test thread.
     */
    private fun <T> onIo(block: () -> T): T = runBlocking { withContext(Dispatchers.IO) { block() } }

    @Test
    fun litCitiesListNewestFirstAndCountByCityCode() {
        onIo {
            db.lightDao().insert(LightBean("1100", "北京", 1L), LightBean("3100", "上海", 2L))
            db.lightDao().insert(LightBean("1100", "北京", 3L))
        }
        val rows = CompletableDeferred<MutableList<AdapterItem>>()
        // getAdapterData answers through a callback, so a CompletableDeferred turns that answer
        // into a value the test can await. The 5 s timeout makes a missing callback fail the test
        // instead of hanging it.
        BaseDatabaseViewModel().getAdapterData(DataType.LIGHT) { rows.complete(it) }
        val items = runBlocking { withTimeout(5000) { rows.await() } }
        // Three inserted rows give three items of type 1, ordered by createdAt as 3, 2, 1.
        assertEquals(listOf(1, 1, 1), items.map { it.itemType })
        assertEquals(listOf(3L, 2L, 1L), items.map { (it.data as LightBean).createdAt })
        // Rows are counted, not distinct cities: 1100 was inserted twice, so the count is 2, and a
        // code never inserted gives 0.
        assertEquals(2, onIo { db.lightDao().countByCityCode("1100") })
        assertEquals(0, onIo { db.lightDao().countByCityCode("4400") })
    }

    @Test
    fun savingARideCardUnderItsIdReplacesItAndDeleteRemovesIt() = runBlocking {
        BusCardRepository.insert(RideBusCardInfoBean("", "公交卡", "001", "front.png", ""))
        val saved = BusCardRepository.queryAll().single()
        // The edited bean carries the stored id, and the next two assertions show that inserting
        // it replaces that row rather than adding a second one.
        val edited = RideBusCardInfoBean("", "公交卡2", "002", "front.png", "back.png").apply { id = saved.id }
        BusCardRepository.insert(edited)
        assertEquals(listOf(edited), BusCardRepository.queryAll())
        assertEquals(saved.id, BusCardRepository.queryAll().single().id)
        BusCardRepository.delete(edited)
        assertEquals(emptyList<RideBusCardInfoBean>(), BusCardRepository.queryAll())
    }

    @Test
    fun nfcCardsAreFoundByCardIdAndDeleted() = runBlocking {
        ContactlessCardRepository.insert(NFCCardInfoBean("公交", "{\"卡片ID\":\"A1\"}", "A1", 2))
        ContactlessCardRepository.insert(NFCCardInfoBean("地铁", "{\"卡片ID\":\"B2\"}", "B2", 6))
        val found = ContactlessCardRepository.queryAllByCardId("A1")
        assertEquals(listOf("公交"), found.map { it.cardName })
        // An unknown card id gives an empty list.
        assertEquals(emptyList<NFCCardInfoBean>(), ContactlessCardRepository.queryAllByCardId("C3"))
        ContactlessCardRepository.deleteEntity(found.single())
        assertEquals(emptyList<NFCCardInfoBean>(), ContactlessCardRepository.queryAllByCardId("A1"))
        assertEquals(listOf("B2"), ContactlessCardRepository.queryAll().map { it.cardId })
    }
}
