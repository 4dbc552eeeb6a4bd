package nj

import kj.a_2
import mj.b0_2
import mj.k0_2

/**
 * Int state that replays its latest value and can be changed by a delta.
 */
internal class CounterFlow(initialValue: Int) : b0_2<Int>(
    1,
    Int.MAX_VALUE,
    a_2.DROP_OLDEST
), k0_2<Int> {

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
