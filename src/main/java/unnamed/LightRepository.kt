package unnamed

import com.telravio.privacy.db.daobase.AppDatabase
import com.telravio.privacy.db.table.LightBean
import kotlinx.coroutines.withContext

object LightRepository {

    /** Lit cities, newest first. */
    suspend fun loadAll(): List<LightBean>? = withContext(DispatcherProvider.io()) {
        AppDatabase.getInstance().lightDao().queryAll()
    }
}
