/*
 * Runs the bus card table's insert, delete and full query on Dispatchers.IO, so main-thread
 * coroutines can call them without blocking. Each call fetches the DAO from the AppDatabase
 * singleton.
 */
package unnamed

import com.telravio.privacy.db.daobase.AppDatabase
import com.telravio.privacy.db.table.RideBusCardInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object BusCardRepository {

    /** A bean whose id is already stored replaces that row. */
    suspend fun insert(bean: RideBusCardInfoBean) = withContext(Dispatchers.IO) {
        AppDatabase.getInstance().rideBusCardDao().insert(bean)
    }

    suspend fun delete(bean: RideBusCardInfoBean) = withContext(Dispatchers.IO) {
        AppDatabase.getInstance().rideBusCardDao().delete(bean)
    }

    /**
     * Returns every stored card, and an empty table gives an empty list.
     */
    suspend fun queryAll(): List<RideBusCardInfoBean> = withContext(Dispatchers.IO) {
        AppDatabase.getInstance().rideBusCardDao().getAll()
    }
}
