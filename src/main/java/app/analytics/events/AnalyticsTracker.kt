/*
 * Joins the screen, action, flow and field event interfaces into one tracker contract and adds
 * calls for auth results, social sign-in and start, retry, account data and errors. setSource
 * takes a source string on its own, while trackAuthResult, trackSocialSignIn and trackSocialStart
 * also take a source argument on each call.
 */
package app.analytics.events

interface AnalyticsTracker: ScreenEvents, ActionEvents, FlowEvents, FieldEvents {
    fun trackAuthResult(
        networkId: String?,
        result: String?,
        errorKey: String?,
        errorName: String?,
        source: String?
    )
    fun setSource(source: String?)
    /**
     * The account id is the only non-null argument.
     */
    fun trackSocialSignIn(
        platform: String?,
        accountId: String,
        country: String?,
        utmParams: String?,
        environment: String?,
        source: String?
    )
    fun sendRetryEvent()
    fun trackSocialStart(
        networkId: String?,
        country: String?,
        utmParams: String?,
        environment: String?,
        source: String?
    )
    fun sendAccountData(orderId: String, cityCode: String, isLoggedIn: Boolean)
    fun trackError(error: Throwable?)

}
