/*
 * Receives batches of WorkSpecs whose constraints became unmet or fully met.
 */
package constraints

import androidx.work.impl.model.WorkSpec

interface WorkConstraintsCallback {
    fun onConstraintsUnmet(workSpecs: List<WorkSpec>)
    fun onAllConstraintsMet(workSpecs: List<WorkSpec>)
}
