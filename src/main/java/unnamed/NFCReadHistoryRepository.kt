/*
 * Adds one read-history row on Dispatchers.IO, fetching the DAO from the AppDatabase singleton on
 * each call.
 */
package unnamed

import com.telravio.privacy.db.daobase.AppDatabase
import com.telravio.privacy.db.table.NFCReadHistoryBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object NFCReadHistoryRepository {

    suspend fun insert(bean: NFCReadHistoryBean) = withContext(Dispatchers.IO) {
        AppDatabase.getInstance().nfcReadHistoryDao().insert(bean)
    }
}
