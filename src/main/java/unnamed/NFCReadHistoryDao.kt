/*
 * Room DAO that only inserts read-history rows.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import com.telravio.privacy.db.table.NFCReadHistoryBean

@Dao
interface NFCReadHistoryDao {
    @Insert
    fun insert(bean: NFCReadHistoryBean)
}
