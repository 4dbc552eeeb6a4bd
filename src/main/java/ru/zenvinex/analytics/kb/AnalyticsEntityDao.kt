package ru.zenvinex.analytics.kb

import we.b_2
import we.o_2

interface AnalyticsEntityDao {

    /**
     * Being vararg, this also accepts zero entities or a spread array.
     */
    fun insertAll(vararg entity: ZenvinexAnalyticsEntity): b_2

    fun delete(entity: ZenvinexAnalyticsEntity): b_2

    /**
     * Returns every stored row as one list, with no paging or filter.
     */
    fun getAll(): o_2<List<ZenvinexAnalyticsEntity>>

}
