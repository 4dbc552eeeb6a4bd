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
 * appEnvironmentRepository is used only by trackSignUp, for the raw parameter map.
 */
internal class AppAnalyticsTracker(
    private val appEnvironmentRepository: AppInfo,
    analyticsEventLogger: AnalyticsEventLogger,
) : BaseAnalyticsTracker(analyticsEventLogger), ActionEvents {

    override fun trackSessionEnd() {
        logTimedEvent(AccountRegisterConfirmStartEvent())
    }

    override fun trackRegistration(email: String?, accountId: String?) {
        logTimedEvent(AccountRegisterConfirmErrorEvent(email, accountId))
    }

    /**
     * throwable goes into both events. value goes only into the timed one, and either may be null.
     */
    override fun trackFailure(value: String?, throwable: Throwable?) {
        logTimedEvent(AccountRegisterErrorEvent(value, throwable))
        logEvent(RegisterFailureEvent(throwable))
    }

    override fun trackButtonClicked(value: String?, button: EventSection) {
        logTimedEvent(AccountRegisterOpenEvent(value, button))
    }

    override fun trackLogin(value: String?) {
        logTimedEvent(AccountRegisterStartEvent(value))
    }

    /**
     * Three records, in this order: the timed event, the raw named event, then the plain event.
     */
    override fun trackSignUp(email: String?, accountId: String?) {
        logTimedEvent(AccountRegisterSuccessEvent(email, accountId))
        // This is sent through the logger by name rather than as an event class. The map's values
        // are deviceModel and osVersion, read on each call.
        logger.sendEventWithParams(
            "af_complete_registration",
            mapOf(
                "af_visit_id" to appEnvironmentRepository.deviceModel,
                "af_client_id" to appEnvironmentRepository.osVersion,
            ),
        )
        logEvent(RegisterSuccessEvent(email, accountId))
    }

    /**
     * A timed event, then a plain one. Neither carries data.
     */
    override fun trackSessionStart() {
        logTimedEvent(AccountRegisterClickEvent())
        logEvent(RegisterTapEvent())
    }

    override fun trackSearch(email: String?, accountId: String?) {
        logTimedEvent(AccountRegisterConfirmSuccessEvent(email, accountId))
    }
}
