/*
 * Tracks specs whose required network type is METERED. They count as met only when the network
 * state is both connected and metered, so a connected unmetered network, or no connection at all,
 * keeps them waiting.
 */
package app.constraints

import androidx.work.Logger
import androidx.work.NetworkType
import androidx.work.impl.model.WorkSpec
import constraints.NetworkState
import trackers.ConstraintTracker

class NetworkMeteredController(tracker: ConstraintTracker<NetworkState>) :
    ConstraintController<NetworkState>(tracker) {
    override fun isConstrained(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED
    }

    override fun isValid(value: NetworkState): Boolean {
        return !value.getConnected() || !value.getMetered()
    }

    companion object {
        private val TAG: String = Logger.tagWithPrefix("NetworkMeteredCtrlr")
    }
}
