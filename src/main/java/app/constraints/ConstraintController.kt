/*
 * Matches work specs against one tracked constraint and tells a listener whether they may run.
 * replace() keeps the specs that a subclass's isConstrained accepts, and stays subscribed to the
 * tracker only while some spec matches. The tracker then feeds values into accept(). Each change
 * of specs, value or listener ends in notifyListener, where a null value or a true isValid means
 * not met.
 */
package app.constraints

import androidx.work.impl.model.WorkSpec
import constraints.ValueCallback2
import trackers.ConstraintTracker

abstract class ConstraintController<T>(private val tracker: ConstraintTracker<T>) :
    ValueCallback2<T> {
    private var value: T? = null
    private var listener: ConstraintListener? = null

    private val matchingWorkSpecs: MutableList<WorkSpec> = ArrayList()
    /**
     * Ids of the matched specs, rebuilt by replace so isWorkSpecConstrained can look them up by
     * id.
     */
    private val matchingWorkSpecIds: MutableList<String> = ArrayList()

    abstract fun isConstrained(workSpec: WorkSpec): Boolean

    // True while the constraint is not met for the given value.
    abstract fun isValid(value: T): Boolean

    private fun notifyListener(listener: ConstraintListener?, value: T?) {
        if (matchingWorkSpecs.isEmpty() || listener == null) {
            return
        }

        if (value == null || isValid(value)) {
            listener.onConstraintNotMet(matchingWorkSpecs)
        } else {
            listener.onConstraintMet(matchingWorkSpecs)
        }
    }

    override fun accept(value: T?) {
        this.value = value
        notifyListener(listener, this.value)
    }

    /**
     * A null value gives false here, while notifyListener reports a null value as not met.
     */
    fun isWorkSpecConstrained(workSpecId: String): Boolean {
        val v = value
        return v != null && isValid(v) && matchingWorkSpecIds.contains(workSpecId)
    }

    fun replace(workSpecs: Iterable<WorkSpec>) {
        matchingWorkSpecs.clear()
        matchingWorkSpecIds.clear()
        for (spec in workSpecs) {
            if (isConstrained(spec)) {
                matchingWorkSpecs.add(spec)
            }
        }
        for (spec in matchingWorkSpecs) {
            matchingWorkSpecIds.add(spec.id)
        }
        if (matchingWorkSpecs.isEmpty()) {
            tracker.removeListener(this)
        } else {
            tracker.addListener(this)
        }
        notifyListener(listener, value)
    }

    /**
     * Does nothing when no spec matches, so the tracker listener is not removed a second time.
     */
    fun reset() {
        if (!matchingWorkSpecs.isEmpty()) {
            matchingWorkSpecs.clear()
            tracker.removeListener(this)
        }
    }

    fun setListener(listener: ConstraintListener?) {
        // Setting the same listener again sends nothing, while a different listener gets the
        // current state at once.
        if (this.listener !== listener) {
            this.listener = listener
            notifyListener(listener, value)
        }
    }

    interface ConstraintListener {
        fun onConstraintMet(workSpec: List<WorkSpec>)

        fun onConstraintNotMet(workSpec: List<WorkSpec>)
    }
}
