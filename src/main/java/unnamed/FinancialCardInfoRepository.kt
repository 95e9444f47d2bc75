/*
 * Runs financial card database calls on the IO dispatcher and suspends the caller until they
 * finish. Inserts are serialized through one shared lock object.
 */
package unnamed

import com.telravio.privacy.db.daobase.AppDatabase
import com.telravio.privacy.db.table.FinancialCardInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FinancialCardInfoRepository {

    @Volatile
    private var lock = Any()

    suspend fun insert(bean: FinancialCardInfoBean) {
        withContext(Dispatchers.IO) {
            synchronized(lock) {
                AppDatabase.getInstance().financialCardDao().insert(bean)
            }
        }
    }

    /**
     * Reads take no lock, so a query can run while an insert holds it.
     */
    suspend fun queryAll(): MutableList<FinancialCardInfoBean> {
        return withContext(Dispatchers.IO) {
            AppDatabase.getInstance().financialCardDao().queryAll()
        }
    }

}
