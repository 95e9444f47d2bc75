package com.telravio.privacy.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "light_table")
data class LightBean(
    val cityCode: String,
    val cityName: String,
    val createdAt: Long
) {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
