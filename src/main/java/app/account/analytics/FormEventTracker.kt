/*
 * Tracks the social-login steps where an email or an account link is needed. Each method logs a
 * timed event and then a plain Android-prefixed event built from the same arguments in the same
 * order. Nothing is stored between calls.
 */
package app.account.analytics

import analytics.BaseAnalyticsTracker
import app.analytics.events.FieldEvents
import app.analytics.logger.AnalyticsEventLogger
import analytics.sociallogin.AndroidSocialLoginAccountStartEvent
import analytics.sociallogin.AndroidSocialLoginEmailStartEvent
import analytics.sociallogin.AndroidSocialLoginEmailSuccessEvent
import analytics.sociallogin.SocialLoginAccountStartEvent
import analytics.sociallogin.SocialLoginAccountSuccessEvent
import analytics.sociallogin.SocialLoginAccountSuccessTrackingEvent
import analytics.sociallogin.SocialLoginEmailStartEvent
import analytics.sociallogin.SocialLoginEmailSuccessEvent

internal class FormEventTracker(
    analyticsEventLogger: AnalyticsEventLogger,
) : BaseAnalyticsTracker(analyticsEventLogger), FieldEvents {

    /**
     * accountId is passed as is, may be null, and goes into both events.
     */
    override fun socialAuthSuccess(networkId: String?, accountId: String?) {
        // The timed event uses the separate tracking variant, while the plain event that follows
        // uses the ordinary success event.
        logTimedEvent(
            SocialLoginAccountSuccessTrackingEvent(networkId, accountId),
        )
        logEvent(
            SocialLoginAccountSuccessEvent(networkId, accountId),
        )
    }

    override fun trackAccountLink(networkId: String?, first: String?, second: String?) {
        // first and second keep their order in both email success events, and any of the three
        // values may be null.
        logTimedEvent(
            SocialLoginEmailSuccessEvent(networkId, first, second),
        )
        logEvent(
            AndroidSocialLoginEmailSuccessEvent(networkId, first, second),
        )
    }

    override fun trackNeedEmail(networkId: String?, email: String?) {
        // Both email start events get networkId and email unchanged, the timed one first.
        logTimedEvent(
            SocialLoginEmailStartEvent(networkId, email),
        )
        logEvent(
            AndroidSocialLoginEmailStartEvent(networkId, email),
        )
    }

    /**
     * accountId is the second argument of both events. Both parameters may be null.
     */
    override fun trackNeedAuth(
        networkId: String?,
        accountId: String?,
    ) {
        logTimedEvent(
            SocialLoginAccountStartEvent(networkId, accountId),
        )
        logEvent(
            AndroidSocialLoginAccountStartEvent(networkId, accountId),
        )
    }
}
