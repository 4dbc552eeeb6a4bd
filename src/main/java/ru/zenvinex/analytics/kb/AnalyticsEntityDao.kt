/*
 * Reactive data-access contract for analytics entities: batch insert and single delete return
 * Completable, and getAll emits whole lists.
 */
package ru.zenvinex.analytics.kb

import io.reactivex.Completable
import io.reactivex.Observable

interface AnalyticsEntityDao {

    fun insertAll(vararg entity: ZenvinexAnalyticsEntity): Completable

    fun delete(entity: ZenvinexAnalyticsEntity): Completable

    fun getAll(): Observable<List<ZenvinexAnalyticsEntity>>

}
