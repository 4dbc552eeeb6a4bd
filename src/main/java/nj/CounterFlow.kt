package nj

import kotlinx.coroutines.channels.BufferOverflow
import mj.b0_2
import kotlinx.coroutines.flow.StateFlow

/**
 * Int state that replays its latest value and can be changed by a delta.
 */
internal class CounterFlow(initialValue: Int) : b0_2<Int>(
    1,
    Int.MAX_VALUE,
    BufferOverflow.DROP_OLDEST
), StateFlow<Int> {

    init {
        b(initialValue)
    }

    override val value: Int
        get() = synchronized(this) { L() as Int }

    /**
     * The read and the write share one lock, so concurrent deltas are not lost; Int addition wraps
     * on overflow.
     */
    fun tryAdd(delta: Int): Boolean = synchronized(this) { b((L() as Int) + delta) }
}
