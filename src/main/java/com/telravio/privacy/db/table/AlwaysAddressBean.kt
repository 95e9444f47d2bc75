package com.telravio.privacy.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "always_address_table")
data class AlwaysAddressBean(
    val poiId: String,
    val searchName: String,
    val searchAddress: String,
    val lat: Double,
    val lng: Double,
    val selected: Boolean,
    val type: Int
) {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
