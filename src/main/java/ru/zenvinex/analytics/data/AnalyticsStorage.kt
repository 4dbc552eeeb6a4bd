package ru.zenvinex.analytics.data

import l6.w_2
import ru.zenvinex.analytics.kb.AnalyticsEntityDao

/**
 * Subclasses provide the DAO, and stored analytics rows are read and written through it.
 */
abstract class AnalyticsStorage : w_2() {
    abstract fun analyticsEntityDao(): AnalyticsEntityDao
}
