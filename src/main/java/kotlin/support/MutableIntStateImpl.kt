package kotlin.support

import androidx.compose.runtime.snapshots.g_2
import androidx.compose.runtime.snapshots.j_2

open class MutableIntStateImpl(value: Int) : d1.w_2(), s0.h1_2, d1.k_2<Int> {
    private var stateRecord: IntStateRecord = IntStateRecord(value)

    /**
     * d makes an independent copy, and c copies the value from another record of this type.
     */
    private class IntStateRecord(var value: Int) : d1.x_2() {
        override fun c(value: d1.x_2) {
            this.value = (value as IntStateRecord).value
        }

        override fun d(): d1.x_2 {
            return IntStateRecord(this.value)
        }
    }

    override fun l(): d1.x_2 {
        return stateRecord
    }

    /**
     * Any other record type passed here throws ClassCastException.
     */
    override fun w(value: d1.x_2) {
        stateRecord = value as IntStateRecord
    }

    override fun c(): s0.d3_2<Int> {
        return s0.e3_2.q()
    }

    override fun d(): Int {
        return j_2.X(stateRecord, this).value
    }

    override fun h(value: Int) {
        val record = j_2.F(stateRecord)
        // Equal writes return early, so setting the same value records nothing and notifies
        // nothing.
        if (record.value != value) {
            val first = stateRecord
            j_2.J()
            // The record is written under the snapshot lock; the write is announced after the lock is released.
            val snapshot: g_2 = synchronized(j_2.I()) {
                val current = g_2.e.d()
                j_2.S(first, this, current, record).value = value
                current
            }
            j_2.Q(snapshot, this)
        }
    }

    override fun i(previous: d1.x_2, current: d1.x_2, applied: d1.x_2): d1.x_2? {
        val currentRecord = current as IntStateRecord
        val appliedRecord = applied as IntStateRecord
        // Yields null when the two records hold different values, and current when they match.
        return if (currentRecord.value != appliedRecord.value) null else current
    }

    override fun toString(): String {
        return "MutableIntState(value=" + j_2.F(stateRecord).value + ")@" + hashCode()
    }
}
