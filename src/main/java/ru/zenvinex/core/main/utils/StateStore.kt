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
         * value.
         */
        fun <T> create(
            initialState: T? = null,
            scheduler: u_2 = uf.a_2.d()
        ): StateStore<T> {
            return StateStoreImpl(initialState, scheduler)
        }
    }

}
