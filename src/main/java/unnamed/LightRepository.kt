/*
 * Reads the light table through its DAO on Dispatchers.IO, so callers may suspend from the main
 * thread.
 */
package unnamed

import com.telravio.privacy.db.daobase.AppDatabase
import com.telravio.privacy.db.table.LightBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object LightRepository {

    /** Lit cities, newest first. */
    suspend fun loadAll(): List<LightBean>? = withContext(Dispatchers.IO) {
        AppDatabase.getInstance().lightDao().queryAll()
    }
}
