package com.telravio.privacy.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "bus_card_info_table")
data class RideBusCardInfoBean(
    val cardName: String,
    val cardContent: String,
    val cardId: String,
    val cardFront: String,
    val cardBack: String
) {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
