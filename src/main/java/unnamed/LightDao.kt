/*
 * Room access to light_table: a newest-first listing, inserts that replace conflicting rows,
 * single-row deletes, and a row count per city code.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telravio.privacy.db.table.LightBean

@Dao
interface LightDao {

    @Query("SELECT * FROM light_table order by id DESC")
    fun queryAll():MutableList<LightBean>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg bean: LightBean)

    @Delete
    fun delete(bean: LightBean)

    /**
     * Counts the rows whose cityCode equals name; this is zero when none match.
     */
    @Query("SELECT COUNT(*) FROM light_table where cityCode = :name")
    fun countByCityCode(name: String): Int

}
