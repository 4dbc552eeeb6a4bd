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

/**
 * Every method logs a timed event and then a plain event, both built from the same arguments in
 * the same order.
 */
internal class FormEventTracker(
    analyticsEventLogger: AnalyticsEventLogger,
) : BaseAnalyticsTracker(analyticsEventLogger), FieldEvents {

    /**
     * fieldValue is passed as is, may be null, and goes into both events.
     */
    override fun trackFieldChanged(fieldName: String?, fieldValue: String?) {
        logTimedEvent(
            SocialLoginAccountSuccessTrackingEvent(fieldName, fieldValue),
        )
        logEvent(
            SocialLoginAccountSuccessEvent(fieldName, fieldValue),
        )
    }

    override fun trackStepCompleted(stepName: String?, stepId: String?, stepValue: String?) {
        logTimedEvent(
            SocialLoginEmailSuccessEvent(stepName, stepId, stepValue),
        )
        logEvent(
            AndroidSocialLoginEmailSuccessEvent(stepName, stepId, stepValue),
        )
    }

    override fun trackFormSubmit(formName: String?, formId: String?) {
        logTimedEvent(
            SocialLoginEmailStartEvent(formName, formId),
        )
        logEvent(
            AndroidSocialLoginEmailStartEvent(formName, formId),
        )
    }

    /**
     * paymentMethod is the second argument of both events. Both parameters may be null.
     */
    override fun trackPaymentStep(
        stepName: String?,
        paymentMethod: String?,
    ) {
        logTimedEvent(
            SocialLoginAccountStartEvent(stepName, paymentMethod),
        )
        logEvent(
            AndroidSocialLoginAccountStartEvent(stepName, paymentMethod),
        )
    }
}
