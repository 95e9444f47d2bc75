package com.telravio.privacy.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "nfc_read_history_table")
data class NFCReadHistoryBean(
    val dataMap: String,
    val readTime: Long
) {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
