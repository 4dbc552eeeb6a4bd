package ru.zenvinex.core.main.utils

import we.b_2
import we.o_2
import we.u_2
import we.v_2

class StateStoreImpl<T> constructor(
    initialState: T?,
    private val scheduler: u_2,
): StateStore<T> {

    /**
     * A null initialState counts as no value, even when T is nullable.
     */
    private val subject: vf.a_2<T> = initialState?.let { vf.a_2.createDefault(it) } ?: vf.a_2.create()
    override val state: o_2<T> = subject.observeOn(uf.a_2.a())

    override fun set(block: () -> T): b_2 = b_2.fromAction {
        subject.onNext(block()!!)
    }.subscribeOn(scheduler)

    // Fails with IllegalStateException when the store holds no value yet.
    override fun update(block: (T) -> T?): b_2 {

        return v_2.defer {
            // Update needs an existing value to pass to block.
            if (subject.hasValue().not()) throw IllegalStateException("Store doesn't contain any value to update")
            subject.firstOrError()
        }.subscribeOn(scheduler)
            .map { oy.g_2.a(block(it)) }
            .let { oy.i_2.b(it) }
            .doOnSuccess { subject.onNext(it) }
            .ignoreElement()
    }

}
