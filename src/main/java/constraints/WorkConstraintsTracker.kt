package constraints

import androidx.work.Logger
import androidx.work.impl.model.WorkSpec
import app.constraints.BatteryNotLowController
import app.constraints.ConstraintController
import app.constraints.DeviceIdleController
import app.constraints.NetworkConnectedController
import app.constraints.NetworkMeteredController
import app.constraints.NetworkNotRoamingController
import app.constraints.NetworkUnmeteredController
import app.constraints.StorageNotLowController
import trackers.WorkConstraintsTrackers

/**
 * A [WorkConstraintsController] that tracks a group of [WorkSpec]s against their
 * constraints and reports to a [WorkConstraintsCallback] when they are met or not met.
 */
class WorkConstraintsTracker internal constructor(
    private val mCallback: WorkConstraintsCallback?,
    private val mConstraintControllers: Array<ConstraintController<*>>
) : WorkConstraintsController, ConstraintController.ConstraintListener {

    /**
     * Shared lock, so track, reset and the listener callbacks never interleave with each other.
     */
    private val mLock = Any()

    /**
     * Builds one controller per constraint type. The four network controllers share one network
     * tracker. Array order decides which controller isUnconstrained logs first.
     */
    public constructor(
        trackers: WorkConstraintsTrackers,
        callback: WorkConstraintsCallback?
    ) : this(
        callback,
        arrayOf<ConstraintController<*>>(
            BatteryNotLowController(trackers.batteryNotLowTracker()),
            StorageNotLowController(trackers.storageNotLowTracker()),
            DeviceIdleController(trackers.idleTracker()),
            NetworkConnectedController(trackers.networkTracker()),
            NetworkUnmeteredController(trackers.networkTracker()),
            NetworkNotRoamingController(trackers.networkTracker()),
            NetworkMeteredController(trackers.networkTracker())
        )
    )

    /**
     * Starts tracking the given [WorkSpec]s.
     *
     * @param workSpecs A [Iterable] of WorkSpecs to start tracking.
     */
    override fun track(workSpecs: Iterable<WorkSpec>) {
        // Listeners are detached before the replace and reattached after it, so no controller
        // reports back while the set of WorkSpecs is only partly replaced.
        synchronized(mLock) {
            for (controller in mConstraintControllers) {
                controller.setListener(null)
            }
            for (controller in mConstraintControllers) {
                controller.replace(workSpecs)
            }
            for (controller in mConstraintControllers) {
                controller.setListener(this)
            }
        }
    }

    /**
     * Callback when all the constraints are met for the given [WorkSpec] batch.
     *
     * @param workSpecs [WorkSpec]s whose constraints have been met.
     */
    override fun onConstraintMet(workSpecs: List<WorkSpec>) {
        // A WorkSpec passes only if every controller reports it unconstrained, not just the one
        // that fired.
        val eligibleWorkSpecs = ArrayList<WorkSpec>()
        synchronized(mLock) {
            for (workSpec in workSpecs) {
                if (isUnconstrained(workSpec.id)) {
                    eligibleWorkSpecs.add(workSpec)
                }
            }
            for (workSpec in eligibleWorkSpecs) {
                Logger.get().a(
                    WorkConstraintsTag.TAG,
                    String.format("Constraints met for %s", workSpec)
                )
            }
            // Runs under the lock and can be given an empty list when no WorkSpec qualifies.
            if (mCallback != null) {
                mCallback.onAllConstraintsMet(eligibleWorkSpecs)
            }
        }
    }

    /**
     * Callback when any constraint (currently tracking) is not met for the given [WorkSpec]s.
     *
     * @param workSpecs a [List] that contains [WorkSpec]s that has not met constraints.
     */
    override fun onConstraintNotMet(workSpecs: List<WorkSpec>) {
        // Unlike onConstraintMet, the list is not filtered. The list is forwarded exactly as the
        // controller reported it.
        synchronized(mLock) {
            mCallback?.onConstraintsUnmet(workSpecs)
        }
    }

    /**
     * @param workSpecId The [WorkSpec] id to check.
     * @return `true` If all constraints are met; `false` otherwise.
     */
    fun isUnconstrained(workSpecId: String): Boolean {
        synchronized(mLock) {
            var constrainingController: ConstraintController<*>? = null
            // Stops at the first controller that constrains the id, so only that one is logged.
            for (controller in mConstraintControllers) {
                if (controller.isWorkSpecConstrained(workSpecId)) {
                    constrainingController = controller
                    break
                }
            }
            if (constrainingController != null) {
                Logger.get().a(
                    WorkConstraintsTag.TAG,
                    String.format(
                        "Work %s constrained by %s",
                        workSpecId,
                        constrainingController.javaClass.simpleName
                    )
                )
            }
            // True only when no controller constrains the id.
            return constrainingController == null
        }
    }

    override fun reset() {
        synchronized(mLock) {
            // Resets every controller under the same lock that track uses.
            for (controller in mConstraintControllers) {
                controller.reset()
            }
        }
    }
}
