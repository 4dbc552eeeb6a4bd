/*
 * Snapshot of network connectivity flags: connected, validated, metered, not roaming.
 */
package constraints

data class NetworkState(
    val isConnected: Boolean,
    val isValidated: Boolean,
    val isMetered: Boolean,
    val isNotRoaming: Boolean,
)
