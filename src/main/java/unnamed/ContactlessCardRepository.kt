/*
 * Wraps the app database's NFC card DAO in suspend functions that switch to Dispatchers.IO, so
 * coroutines can query, insert and delete card rows without blocking the calling thread.
 */
package unnamed

import com.telravio.privacy.db.daobase.AppDatabase
import com.telravio.privacy.db.table.NFCCardInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 非接卡卡数据
 */
object ContactlessCardRepository {

    @Volatile
    private var lock = Any()

    /**
     * Inserts hold the shared lock, so concurrent inserts through this object run one at a time;
     * the queries and delete do not take it.
     */
    suspend fun insert(card: NFCCardInfoBean) = withContext(Dispatchers.IO) {
        synchronized(lock) {
            AppDatabase.getInstance().nfcCardInfoDao().insert(card)
        }
    }

    suspend fun queryAll(): List<NFCCardInfoBean> {
        return withContext(Dispatchers.IO) {
            AppDatabase.getInstance().nfcCardInfoDao().getAll()
        }
    }

    suspend fun queryAllByCardId(cardId: String): List<NFCCardInfoBean> {
        return withContext(Dispatchers.IO) {
            AppDatabase.getInstance().nfcCardInfoDao().getByCardId(cardId)
        }
    }

    suspend fun deleteEntity(card: NFCCardInfoBean) {
        return withContext(Dispatchers.IO) {
            AppDatabase.getInstance().nfcCardInfoDao().delete(card)
        }
    }

}
