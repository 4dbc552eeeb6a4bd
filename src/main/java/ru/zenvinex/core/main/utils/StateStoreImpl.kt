/*
 * Keeps the latest state in a behavior subject: writes run on the given scheduler, and subscribers
 * receive values on the computation scheduler.
 */
package ru.zenvinex.core.main.utils

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import com.gojuno.koptional.rxjava2.filterSome
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import com.gojuno.koptional.Optional

class StateStoreImpl<T> constructor(
    initialState: T?,
    private val scheduler: Scheduler,
): StateStore<T> {

    private val subject: BehaviorSubject<T> = initialState?.let { BehaviorSubject.createDefault(it) } ?: BehaviorSubject.create()
    override val state: Observable<T> = subject.observeOn(Schedulers.computation())

    override fun set(block: () -> T): Completable = Completable.fromAction {
        // A null from block makes set fail and leaves the state unchanged.
        subject.onNext(block()!!)
    }.subscribeOn(scheduler)

    // Fails with IllegalStateException when the store holds no value yet.
    override fun update(block: (T) -> T?): Completable {

        // Deferred so the emptiness check runs per subscription on the scheduler; a null from
        // block later completes without writing.
        return Single.defer {
            if (subject.hasValue().not()) throw IllegalStateException("Store doesn't contain any value to update")
            subject.firstOrError()
        }.subscribeOn(scheduler)
            .map { Optional.toOptional(block(it)) }
            .filterSome()
            .doOnSuccess { subject.onNext(it) }
            .ignoreElement()
    }

}
