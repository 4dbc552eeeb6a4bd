/*
 * Provides the Room database for search history and exposes its DAO through searchHistoryDao.
 * getInstance wires in the schema migrations that let older database files open at the current
 * version.
 */
package ru.zenvinex.mainflow.search.history.data_impl

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import hotel.search.history.SearchHistoryDao
import app.database.migration.Migration2To3
import app.database.migration.Migration3To4
import app.database.migration.SuggestionsMigration1To2

abstract class SearchHistoryDatabase : RoomDatabase() {

    abstract fun searchHistoryDao(): SearchHistoryDao

    companion object {
        /**
         * Each call builds a new database object from the application context. Migrations run in
         * chain order, so a file at version 1 is upgraded 1→2, then 2→3, then 3→4.
         */
        fun getInstance(context: Context): SearchHistoryDatabase =
            Room.databaseBuilder(context.applicationContext, SearchHistoryDatabase::class.java, "search_history.db")
                .addMigrations(
                    SuggestionsMigration1To2(),
                    Migration2To3(),
                    Migration3To4()
                )
                .build()
    }
}
