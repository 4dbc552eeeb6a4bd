package ru.zenvinex.core.main.utils

import we.b_2
import we.o_2
import we.u_2

interface StateStore<T> {

    val state: o_2<T>

    fun set(block: () -> T): b_2

    fun update(block: (T) -> T?): b_2

    companion object Factory {
        /**
         * A null initialState leaves the store empty, so update fails until set has supplied a
         * value. Sets and updates run one at a time on one thread: each update reads the value the
         * one before it wrote (on a new thread each, two at once read the same value and the later
         * write lost the other's change).
         */
        fun <T> create(
            initialState: T? = null,
            scheduler: u_2 = io.reactivex.schedulers.Schedulers.single()
        ): StateStore<T> {
            return StateStoreImpl(initialState, scheduler)
        }
    }

}
