/*
 * Room DAO for bus_card_info_table: reads all rows, inserts one or more beans, replacing any row
 * with the same primary key, and deletes a bean matched by its primary key.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telravio.privacy.db.table.RideBusCardInfoBean

@Dao
interface RideBusCardDao {
    @Query("SELECT * FROM bus_card_info_table")
    fun getAll(): List<RideBusCardInfoBean>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg bean:RideBusCardInfoBean)

    @Delete
    fun delete(bean:RideBusCardInfoBean)
}
