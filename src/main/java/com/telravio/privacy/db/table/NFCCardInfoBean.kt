package com.telravio.privacy.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "nfc_card_info_table")
data class NFCCardInfoBean(
    val cardName: String,
    val cardDetail: String,
    val cardId: String,
    val type: Int
) {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
