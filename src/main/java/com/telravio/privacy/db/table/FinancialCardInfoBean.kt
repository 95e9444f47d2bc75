package com.telravio.privacy.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "financial_card_info_table")
data class FinancialCardInfoBean(
    val cardName: String,
    val cardNumber: String,
    val type: Int
) {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
