/*
 * Room DAO for nfc_card_info_table: list all cards, find the cards with one card id, insert a
 * card, or delete one. getByCardId returns a list, which is empty when no card matches.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.telravio.privacy.db.table.NFCCardInfoBean

@Dao
interface NFCCardInfoDao {
    @Query("SELECT * FROM nfc_card_info_table")
    fun getAll(): List<NFCCardInfoBean>

    @Query("SELECT * FROM nfc_card_info_table WHERE cardId = :cardId")
    fun getByCardId(cardId: String): List<NFCCardInfoBean>

    @Insert
    fun insert(card: NFCCardInfoBean)

    @Delete
    fun delete(card: NFCCardInfoBean)
}
