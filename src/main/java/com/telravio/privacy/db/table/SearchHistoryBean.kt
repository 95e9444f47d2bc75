package com.telravio.privacy.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "search_history_table")
data class SearchHistoryBean(
    val name: String
) {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
