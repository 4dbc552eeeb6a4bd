/*
 * Tracks specs that need an unmetered network and holds them as not met while the state is
 * disconnected or metered.
 */
package app.constraints

import android.os.Build
import androidx.work.NetworkType
import androidx.work.impl.model.WorkSpec
import constraints.NetworkState
import trackers.ConstraintTracker

class NetworkUnmeteredController(tracker: ConstraintTracker<NetworkState>) :
    ConstraintController<NetworkState>(tracker) {
    override fun isConstrained(workSpec: WorkSpec): Boolean {
        val requiredNetworkType = workSpec.constraints.requiredNetworkType
        // && binds tighter than ||, so UNMETERED always matches. TEMPORARILY_UNMETERED matches
        // only from API level R upward and is ignored below it.
        return (requiredNetworkType == NetworkType.UNMETERED
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && requiredNetworkType == NetworkType.TEMPORARILY_UNMETERED)
    }

    override fun isValid(value: NetworkState): Boolean {
        return !value.getConnected() || value.getMetered()
    }
}
