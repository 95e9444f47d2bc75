/*
 * Room DAO for financial_card_info_table: read every row, or add one with Room's default
 * abort-on-conflict insert.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.telravio.privacy.db.table.FinancialCardInfoBean

@Dao
interface FinancialCardDao {
    @Query("SELECT * FROM financial_card_info_table")
    fun queryAll(): MutableList<FinancialCardInfoBean>

    @Insert
    fun insert(bean: FinancialCardInfoBean)
}
