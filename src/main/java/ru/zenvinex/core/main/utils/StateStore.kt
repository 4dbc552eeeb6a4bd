package ru.zenvinex.core.main.utils

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

interface StateStore<T> {

    val state: Observable<T>

    fun set(block: () -> T): Completable

    fun update(block: (T) -> T?): Completable

    companion object Factory {
        /**
         * A null initialState leaves the store empty, so update fails until set has supplied a
         * value. Sets and updates run one at a time on one thread: each update reads the value the
         * one before it wrote (on a new thread each, two at once read the same value and the later
         * write lost the other's change).
         */
        fun <T> create(
            initialState: T? = null,
            scheduler: Scheduler = Schedulers.single()
        ): StateStore<T> {
            return StateStoreImpl(initialState, scheduler)
        }
    }

}
