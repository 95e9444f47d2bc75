package unnamed

import com.telravio.privacy.db.daobase.AppDatabase
import com.telravio.privacy.db.table.NFCReadHistoryBean
import kotlinx.coroutines.withContext

object NFCReadHistoryRepository {

    suspend fun insert(bean: NFCReadHistoryBean) = withContext(DispatcherProvider.io()) {
        AppDatabase.getInstance().nfcReadHistoryDao().insert(bean)
    }
}
