/*
 * Tracks specs that need a CONNECTED network and holds them as not met unless the network state is
 * both connected and validated. A connected but unvalidated network, for example, still keeps them
 * waiting.
 */
package app.constraints

import androidx.work.NetworkType
import androidx.work.impl.model.WorkSpec
import constraints.NetworkState
import trackers.ConstraintTracker

class NetworkConnectedController(tracker: ConstraintTracker<NetworkState>) :
    ConstraintController<NetworkState>(tracker) {
    override fun isConstrained(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED
    }

    override fun isValid(value: NetworkState): Boolean {
        return !value.getConnected() || !value.getValidated()
    }
}
