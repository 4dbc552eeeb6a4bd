/*
 * Room database base class that exposes the analytics entity DAO.
 */
package ru.zenvinex.analytics.data

import androidx.room.RoomDatabase
import ru.zenvinex.analytics.kb.AnalyticsEntityDao

abstract class AnalyticsStorage : RoomDatabase() {
    abstract fun analyticsEntityDao(): AnalyticsEntityDao
}
