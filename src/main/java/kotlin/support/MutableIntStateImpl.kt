/*
 * Stores an Int in an IntStateRecord head and implements the snapshot-state contract. l and w get
 * and replace the head. d returns the value of the record j_2.X picks. h writes through j_2.S
 * inside a synchronized block, and i settles conflicting records. Every cast assumes records of
 * this class are IntStateRecord.
 */
package kotlin.support

import androidx.compose.runtime.snapshots.g_2
import androidx.compose.runtime.snapshots.j_2

open class MutableIntStateImpl(value: Int) : d1.w_2(), androidx.compose.runtime.MutableIntState, androidx.compose.runtime.snapshots.SnapshotMutableState<Int> {
    private var stateRecord: IntStateRecord = IntStateRecord(value)

    /**
     * c copies only the Int from another IntStateRecord, and d clones this record with the same
     * value.
     */
    private class IntStateRecord(var value: Int) : androidx.compose.runtime.snapshots.StateRecord() {
        override fun c(value: androidx.compose.runtime.snapshots.StateRecord) {
            this.value = (value as IntStateRecord).value
        }

        override fun d(): androidx.compose.runtime.snapshots.StateRecord {
            return IntStateRecord(this.value)
        }
    }

    override fun l(): androidx.compose.runtime.snapshots.StateRecord {
        return stateRecord
    }

    override fun w(value: androidx.compose.runtime.snapshots.StateRecord) {
        stateRecord = value as IntStateRecord
    }

    override fun c(): androidx.compose.runtime.SnapshotMutationPolicy<Int> {
        return s0.e3_2.q()
    }

    override fun d(): Int {
        return j_2.X(stateRecord, this).value
    }

    override fun h(value: Int) {
        val record = j_2.F(stateRecord)
        // An equal value skips the whole write, so assigning the current value again does nothing.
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

    override fun i(previous: androidx.compose.runtime.snapshots.StateRecord, current: androidx.compose.runtime.snapshots.StateRecord, applied: androidx.compose.runtime.snapshots.StateRecord): androidx.compose.runtime.snapshots.StateRecord? {
        val currentRecord = current as IntStateRecord
        val appliedRecord = applied as IntStateRecord
        // Keeps current only when both sides agree. Current 3 with applied 3 returns current,
        // while current 3 with applied 4 returns null.
        return if (currentRecord.value != appliedRecord.value) null else current
    }

    override fun toString(): String {
        return "MutableIntState(value=" + j_2.F(stateRecord).value + ")@" + hashCode()
    }
}
