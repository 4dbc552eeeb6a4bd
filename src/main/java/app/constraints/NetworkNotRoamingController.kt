/*
 * Tracks specs that need a NOT_ROAMING network and reports them met only for a connected state
 * that is not roaming.
 */
package app.constraints

import androidx.work.Logger
import androidx.work.NetworkType
import androidx.work.impl.model.WorkSpec
import constraints.NetworkState
import trackers.ConstraintTracker

class NetworkNotRoamingController(tracker: ConstraintTracker<NetworkState>) :
    ConstraintController<NetworkState>(tracker) {
    override fun isConstrained(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING
    }

    override fun isValid(value: NetworkState): Boolean {
        // Either a lost connection or a roaming state is enough to hold the matched specs as not
        // met. Only connected and not roaming lets them pass.
        return !value.getConnected()
                || !value.getNotRoaming()
    }

    companion object {
        private val TAG: String = Logger.tagWithPrefix("NetworkNotRoamingCtrlr")
    }
}
