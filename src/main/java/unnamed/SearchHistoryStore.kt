/*
 * Writes a search history row through the app database's single instance, switching to the IO
 * dispatcher so that a main-thread coroutine can call it without blocking.
 */
package unnamed

import com.telravio.privacy.db.daobase.AppDatabase
import com.telravio.privacy.db.table.SearchHistoryBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SearchHistoryStore {

    suspend fun insert(entity: SearchHistoryBean) = withContext(Dispatchers.IO) {
        AppDatabase.getInstance().searchHistoryDao().insert(entity)
    }
}
