/*
 * Logs registration-flow analytics: opening, starting, submitting, succeeding or failing sign-up,
 * and email confirmation. Each method logs a timed event, and some also log a plain event
 * afterwards. trackSignUpSuccess additionally sends a raw named event, with a parameter map built
 * from AppInfo, between the two.
 */
package app.account.analytics

import analytics.BaseAnalyticsTracker
import app.analytics.events.ActionEvents
import app.analytics.events.ActionEvents.EventSection
import app.analytics.logger.AnalyticsEventLogger
import appinfo.AppInfo
import registrationevent.AccountRegisterClickEvent
import registrationevent.AccountRegisterConfirmErrorEvent
import registrationevent.AccountRegisterConfirmStartEvent
import registrationevent.AccountRegisterConfirmSuccessEvent
import registrationevent.AccountRegisterErrorEvent
import registrationevent.AccountRegisterOpenEvent
import registrationevent.AccountRegisterStartEvent
import registrationevent.AccountRegisterSuccessEvent
import registrationevent.RegisterFailureEvent
import registrationevent.RegisterSuccessEvent
import registrationevent.RegisterTapEvent

/**
 * appEnvironmentRepository is used only by trackSignUpSuccess, for the raw parameter map.
 */
internal class AppAnalyticsTracker(
    private val appEnvironmentRepository: AppInfo,
    analyticsEventLogger: AnalyticsEventLogger,
) : BaseAnalyticsTracker(analyticsEventLogger), ActionEvents {

    override fun trackEmailConfirmed() {
        logTimedEvent(AccountRegisterConfirmStartEvent())
    }

    override fun logError(name: String?, message: String?) {
        logTimedEvent(AccountRegisterConfirmErrorEvent(name, message))
    }

    /**
     * The timed event gets both email and throwable, while the plain failure event gets only the
     * throwable.
     */
    override fun trackSignUpError(email: String?, throwable: Throwable?) {
        logTimedEvent(AccountRegisterErrorEvent(email, throwable))
        logEvent(RegisterFailureEvent(throwable))
    }

    override fun trackSignUp(email: String?, section: EventSection) {
        logTimedEvent(AccountRegisterOpenEvent(email, section))
    }

    override fun trackSignUpStart(email: String?) {
        logTimedEvent(AccountRegisterStartEvent(email))
    }

    override fun trackSignUpSuccess(email: String?, intent: String?) {
        logTimedEvent(AccountRegisterSuccessEvent(email, intent))
        // This bypasses the event classes and sends a named event through the logger directly. The
        // key af_visit_id carries the device model, and af_client_id carries the OS version, both
        // read at call time.
        logger.sendEventWithParams(
            "af_complete_registration",
            mapOf(
                "af_visit_id" to appEnvironmentRepository.deviceModel,
                "af_client_id" to appEnvironmentRepository.osVersion,
            ),
        )
        // This plain event is sent last, after the timed event and the raw event, with the same
        // email and intent.
        logEvent(RegisterSuccessEvent(email, intent))
    }

    /**
     * A submit tap is logged twice: once as a timed click event and once as a plain tap event.
     */
    override fun trackSubmit() {
        logTimedEvent(AccountRegisterClickEvent())
        logEvent(RegisterTapEvent())
    }

    /**
     * The currency and locale values are recorded as a confirmation success event.
     */
    override fun trackCurrency(currency: String?, locale: String?) {
        logTimedEvent(AccountRegisterConfirmSuccessEvent(currency, locale))
    }
}
