package com.telravio.privacy.db.daobase

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.cssq.base.util.AppContext
import com.telravio.privacy.db.table.AlwaysAddressBean
import com.telravio.privacy.db.table.FinancialCardInfoBean
import com.telravio.privacy.db.table.LightBean
import com.telravio.privacy.db.table.NFCCardInfoBean
import com.telravio.privacy.db.table.NFCReadHistoryBean
import com.telravio.privacy.db.table.RideBusCardInfoBean
import com.telravio.privacy.db.table.SearchHistoryBean
import unnamed.FinancialCardDao
import unnamed.LightDao
import unnamed.NFCCardInfoDao
import unnamed.NFCReadHistoryDao
import unnamed.RideBusCardDao
import unnamed.SearchHistoryDao

@Database(
    entities = [
        AlwaysAddressBean::class, FinancialCardInfoBean::class, LightBean::class, NFCCardInfoBean::class,
        NFCReadHistoryBean::class, RideBusCardInfoBean::class, SearchHistoryBean::class
    ],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun nfcCardInfoDao(): NFCCardInfoDao

    abstract fun financialCardDao(): FinancialCardDao

    abstract fun nfcReadHistoryDao(): NFCReadHistoryDao

    abstract fun rideBusCardDao(): RideBusCardDao

    abstract fun lightDao(): LightDao

    abstract fun searchHistoryDao(): SearchHistoryDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        /** The app's database, opened on first use with the application context. */
        fun getInstance(): AppDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(AppContext.get(), AppDatabase::class.java, "app_database")
                .build().also { instance = it }
        }
    }
}
