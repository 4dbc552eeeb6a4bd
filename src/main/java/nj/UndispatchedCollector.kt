/*
 * Sends each value to e_2.b together with emitContext, a value computed from that context by
 * l0_2.b, and a lambda that forwards to downstream.
 */
package nj

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import oj.l0_2

/**
 * Emits values to [downstream] within [emitContext] without dispatching.
 */
internal class UndispatchedCollector<T>(
        downstream: FlowCollector<T>,
        private val emitContext: CoroutineContext
) : FlowCollector<T> {
    /**
     * This is computed once at construction and reused on every emit.
     */
    private val threadState = l0_2.b(emitContext)
    private val emitRef: suspend (T) -> Unit = { value -> downstream.emit(value) }

    override suspend fun emit(value: T) = e_2.b(emitContext, value, threadState, emitRef)
}
