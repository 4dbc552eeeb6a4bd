/*
 * Declares analytics calls for social sign-in steps, each keyed by a nullable network id plus
 * account, email or link values.
 */
package app.analytics.events

interface FieldEvents {
    fun socialAuthSuccess(networkId: String?, accountId: String?)
    /**
     * Unlike socialAuthSuccess, also carries a third value.
     */
    fun trackAccountLink(networkId: String?, first: String?, second: String?)
    fun trackNeedEmail(networkId: String?, email: String?)
    fun trackNeedAuth(networkId: String?, accountId: String?)
}
