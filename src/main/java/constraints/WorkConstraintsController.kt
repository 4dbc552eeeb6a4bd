/*
 * Starts tracking constraints for a set of WorkSpecs, or resets tracking.
 */
package constraints

import androidx.work.impl.model.WorkSpec

interface WorkConstraintsController {
    fun track(workSpecs: Iterable<WorkSpec>)

    fun reset()
}
