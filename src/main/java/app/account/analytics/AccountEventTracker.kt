/*
 * Acts as the single analytics entry point for account screens by implementing several tracker
 * interfaces at once. Most calls are forwarded unchanged to one of four feature trackers, all
 * built here on the same AnalyticsEventLogger that this class passes to its own base. The rest log
 * through the inherited logTimedEvent and logEvent, usually as a timed event followed by a plain
 * one with the same arguments. No state is kept between calls, so methods may be called in any
 * order.
 */
package app.account.analytics

import analytics.BaseAnalyticsTracker
import app.analytics.events.ActionEvents
import app.analytics.events.ActionEvents.EventSection
import app.analytics.events.AnalyticsTracker
import app.analytics.events.FieldEvents
import app.analytics.events.FlowEvents
import app.analytics.login.AndroidLoginErrorEvent
import app.analytics.login.AndroidLoginStartEvent
import app.analytics.login.AndroidLoginSuccessEvent
import app.analytics.login.AuthorizeFailureEvent
import app.analytics.login.AuthorizeSuccessEvent
import app.analytics.login.LoginErrorEvent
import app.analytics.login.LoginShowEvent
import app.analytics.login.LoginStartEvent
import app.analytics.login.LoginSuccessEvent
import app.analytics.login.LogoutSuccessEvent
import app.analytics.login.PageLoadSuccessEvent
import app.analytics.login.PasswordChangeOpenEvent
import app.analytics.login.PasswordChangeSubmitEvent
import app.analytics.login.ViewLoginEvent
import app.analytics.logger.AnalyticsEventLogger
import app.passenger.edit.PassengerEditListener.PassengerEditAction
import appinfo.AppInfo
import passenger.form.PassengerFormCallback
import ru.zenvinex.api.account.model.account_get.Passenger

// Delegates most account analytics to feature-specific trackers.
internal class AccountEventTracker(
    analyticsEventLogger: AnalyticsEventLogger,
    private val appEnvironmentRepository: AppInfo,
) : BaseAnalyticsTracker(analyticsEventLogger), AnalyticsTracker, ActionEvents, FlowEvents, FieldEvents, PassengerFormCallback {

    /**
     * Only this tracker receives the AppInfo, which it needs to build the registration success
     * parameters.
     */
    private val appTracker = AppAnalyticsTracker(appEnvironmentRepository, analyticsEventLogger)
    /**
     * The four trackers are created once per instance and are never exposed, so each forwarded
     * call reaches the same object for the whole lifetime of this tracker.
     */
    private val loginTracker = LoginEventTracker(analyticsEventLogger)
    private val formTracker = FormEventTracker(analyticsEventLogger)
    private val checkboxTracker = CheckboxEventTracker(analyticsEventLogger)

    /**
     * All passenger form callbacks go to checkboxTracker with their arguments in the same order,
     * and each is logged there as one timed event.
     */
    override fun onPassengerUpdated(
        passenger: Passenger?,
        value: String?,
        accountId: String,
        checkboxInfo: PassengerFormCallback.CheckboxState,
    ) = checkboxTracker.onPassengerUpdated(passenger, value, accountId, checkboxInfo)

    override fun onPassengerUpdateFailed(
        action: PassengerEditAction,
        passenger: Passenger?,
        value: String?,
        accountId: String,
        checkboxInfo: PassengerFormCallback.CheckboxState,
        throwable: Throwable,
    ) = checkboxTracker.onPassengerUpdateFailed(action, passenger, value, accountId, checkboxInfo, throwable)

    override fun onPassengerAccepted(action: PassengerEditAction, passenger: Passenger?, value: String?, accountId: String, checkboxInfo: PassengerFormCallback.CheckboxState) =
        checkboxTracker.onPassengerAccepted(action, passenger, value, accountId, checkboxInfo)

    override fun onPassengerRejected(action: PassengerEditAction, passenger: Passenger?, value: String?, accountId: String, checkboxInfo: PassengerFormCallback.CheckboxState) =
        checkboxTracker.onPassengerRejected(action, passenger, value, accountId, checkboxInfo)

    /**
     * Here value comes before accountId and passenger, matching the interface order rather than
     * the order used by the other passenger callbacks.
     */
    override fun onPassengerAction(action: PassengerEditAction, value: String?, accountId: String, passenger: Passenger?) =
        checkboxTracker.onPassengerAction(action, value, accountId, passenger)

    /**
     * Registration and confirmation calls are handled entirely by appTracker. Some of them log two
     * events there, and trackSignUpSuccess also sends a raw parameter map.
     */
    override fun trackEmailConfirmed() = appTracker.trackEmailConfirmed()
    override fun logError(name: String?, message: String?) = appTracker.logError(name, message)
    override fun trackSignUpError(email: String?, throwable: Throwable?) = appTracker.trackSignUpError(email, throwable)
    override fun trackSignUp(email: String?, section: EventSection) = appTracker.trackSignUp(email, section)
    override fun trackSignUpStart(email: String?) = appTracker.trackSignUpStart(email)
    override fun trackSignUpSuccess(email: String?, intent: String?) = appTracker.trackSignUpSuccess(email, intent)
    override fun trackSubmit() = appTracker.trackSubmit()
    override fun trackCurrency(currency: String?, locale: String?) = appTracker.trackCurrency(currency, locale)

    /**
     * A timed event is logged first, then a plain one. Both carry source, which may be null.
     */
    override fun setSource(source: String?) {
        logTimedEvent(LoginShowEvent(source))
        logEvent(ViewLoginEvent(source))
    }

    /**
     * Both events get the same five values in the same order, and any of them may be null. The
     * timed event is logged before the plain one.
     */
    override fun trackAuthResult(
        networkId: String?,
        result: String?,
        errorKey: String?,
        errorName: String?,
        source: String?,
    ) {
        logTimedEvent(LoginErrorEvent(networkId, result, errorKey, errorName, source))
        logEvent(AndroidLoginErrorEvent(networkId, result, errorKey, errorName, source))
    }

    /**
     * The same values go to a timed LoginStartEvent and then to a plain AndroidLoginStartEvent.
     */
    override fun trackSocialStart(
        networkId: String?,
        country: String?,
        utmParams: String?,
        environment: String?,
        source: String?,
    ) {
        logTimedEvent(LoginStartEvent(networkId, country, utmParams, environment, source))
        logEvent(AndroidLoginStartEvent(networkId, country, utmParams, environment, source))
    }

    override fun trackSocialSignIn(
        platform: String?,
        accountId: String,
        country: String?,
        utmParams: String?,
        environment: String?,
        source: String?,
    ) {
        // accountId is the only required value here and reaches both success events unchanged.
        logTimedEvent(LoginSuccessEvent(platform, accountId, country, utmParams, environment, source))
        logEvent(AndroidLoginSuccessEvent(platform, accountId, country, utmParams, environment, source))

        // This extra event is logged only when platform is null, after the two above. Any
        // non-null platform skips it.
        if (platform == null) {
            logEvent(AuthorizeSuccessEvent())
        }
    }

    /**
     * The password reset and recovery flow is handled by loginTracker, which chooses per method
     * whether to log a timed event, a plain event or both.
     */
    override fun trackNewPasswordError(name: String?, message: String?) = loginTracker.trackNewPasswordError(name, message)
    override fun trackResetPasswordStart(email: String?) = loginTracker.trackResetPasswordStart(email)
    override fun trackScreenOpened() = loginTracker.trackScreenOpened()
    override fun trackNewPasswordSuccess(currency: String?) = loginTracker.trackNewPasswordSuccess(currency)
    override fun trackResetPasswordSuccess() = loginTracker.trackResetPasswordSuccess()
    override fun trackNewPasswordStart() = loginTracker.trackNewPasswordStart()
    override fun trackResetPasswordError(error: Throwable?) = loginTracker.trackResetPasswordError(error)
    override fun trackPasswordRecovery() = loginTracker.trackPasswordRecovery()
    override fun trackRestore(email: String?, section: EventSection) = loginTracker.trackRestore(email, section)

    /**
     * This call is logged directly as a plain event instead of going through loginTracker.
     */
    override fun trackChangePasswordOpened() {
        logEvent(PasswordChangeOpenEvent())
    }

    /**
     * The social-login email and account-link steps go to formTracker, which logs a timed event
     * and then a plain event for each call.
     */
    override fun trackNeedEmail(networkId: String?, email: String?) = formTracker.trackNeedEmail(networkId, email)
    override fun trackAccountLink(networkId: String?, first: String?, second: String?) =
        formTracker.trackAccountLink(networkId, first, second)

    override fun socialAuthSuccess(networkId: String?, accountId: String?) =
        formTracker.socialAuthSuccess(networkId, accountId)

    override fun trackNeedAuth(networkId: String?, accountId: String?) =
        formTracker.trackNeedAuth(networkId, accountId)

    /**
     * screenDensity is read from AppInfo at the moment of the call and added to the event, so only
     * a timed event is logged, carrying four values.
     */
    override fun sendAccountData(orderId: String, cityCode: String, isLoggedIn: Boolean) {
        logTimedEvent(
            PageLoadSuccessEvent(orderId, cityCode, isLoggedIn, appEnvironmentRepository.screenDensity)
        )
    }

    override fun sendRetryEvent() {
        logEvent(LogoutSuccessEvent())
    }

    /**
     * This plain event has no arguments and carries nothing from the caller.
     */
    override fun passwordChanged() {
        logEvent(PasswordChangeSubmitEvent())
    }

    /**
     * error may be null and is passed as is.
     */
    override fun trackError(error: Throwable?) {
        logEvent(AuthorizeFailureEvent(error))
    }
}
