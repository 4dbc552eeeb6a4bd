/*
 * Forwards a link id to the analytics tracker as its user id.
 */
package app.auth.flow2

import app.analytics7.AnalyticsTracker

class ExternalLinkOpener internal constructor(
        private val externalNavigationService: AnalyticsTracker
) {

    fun openLink(linkId: String) {
        externalNavigationService.setUserId(linkId)
    }

}
