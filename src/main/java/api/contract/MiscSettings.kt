/*
 * Holds settings that fit no other group: Play services availability, the update payload and a
 * refund timeout.
 */
package api.contract

interface MiscSettings {
    val isGooglePlayServicesAvailable: Boolean
    val inappUpdates: String?
    val autoRefundCalculationExpireTimeout: Long?
}
