/*
 * Room DAO for search history rows: Room generates the implementation, and this DAO offers only
 * inserts.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import com.telravio.privacy.db.table.SearchHistoryBean

@Dao
interface SearchHistoryDao {
    /**
     * No conflict strategy is given, so Room's default aborts on a key clash.
     */
    @Insert
    fun insert(entity: SearchHistoryBean)
}
