/*
 * Builds the "app.hide" analytics event from location entries, font scale, account id and sign-in
 * state; a null location adds no location entries.
 */
package app.analytics.events4

import ixreno.toLocationMap
import params.AnalyticsEvent

class AppHideEvent(
    location: Pair<String, String>?,
    accountId: String?,
    isAccountSignedIn: Boolean,
    fontScale: Float,
) : AnalyticsEvent() {

    override fun eventName() = "app.hide"

    init {
        addParams(location?.toLocationMap())
        addParam("font_scale", fontScale)
        addParam("account_id", accountId)
        addParam("is_authorized", isAccountSignedIn)
    }
}
