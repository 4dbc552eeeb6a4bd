/*
 * Matches specs whose constraints return true from i(). A true tracker value marks them met; false
 * or null marks them not met.
 */
package app.constraints

import androidx.work.impl.model.WorkSpec
import trackers.ConstraintTracker

class DeviceIdleController(tracker: ConstraintTracker<Boolean>) :
    ConstraintController<Boolean>(tracker) {
    override fun isConstrained(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.i()
    }

    override fun isValid(value: Boolean): Boolean {
        return !value
    }
}
