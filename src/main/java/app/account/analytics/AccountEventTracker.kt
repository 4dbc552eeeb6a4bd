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
     * All four sub-trackers share the logger given to the base class, so delegated and direct
     * events go to the same sink.
     */
    private val appTracker = AppAnalyticsTracker(appEnvironmentRepository, analyticsEventLogger)
    private val loginTracker = LoginEventTracker(analyticsEventLogger)
    private val formTracker = FormEventTracker(analyticsEventLogger)
    private val checkboxTracker = CheckboxEventTracker(analyticsEventLogger)

    /**
     * Passenger form callbacks go to checkboxTracker unchanged, with arguments in the same order.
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

    override fun onPassengerAction(action: PassengerEditAction, value: String?, accountId: String, passenger: Passenger?) =
        checkboxTracker.onPassengerAction(action, value, accountId, passenger)

    /**
     * Session, registration and button callbacks go to appTracker, which reads device data from
     * the same AppInfo this class holds.
     */
    override fun trackSessionEnd() = appTracker.trackSessionEnd()
    override fun trackRegistration(email: String?, accountId: String?) = appTracker.trackRegistration(email, accountId)
    override fun trackFailure(value: String?, throwable: Throwable?) = appTracker.trackFailure(value, throwable)
    override fun trackButtonClicked(value: String?, button: EventSection) = appTracker.trackButtonClicked(value, button)
    override fun trackLogin(value: String?) = appTracker.trackLogin(value)
    override fun trackSignUp(email: String?, accountId: String?) = appTracker.trackSignUp(email, accountId)
    override fun trackSessionStart() = appTracker.trackSessionStart()
    override fun trackSearch(email: String?, accountId: String?) = appTracker.trackSearch(email, accountId)

    /**
     * A timed event is logged first, then a plain one. Both carry accountId, which may be null.
     */
    override fun trackAccountLinked(accountId: String?) {
        logTimedEvent(LoginShowEvent(accountId))
        logEvent(ViewLoginEvent(accountId))
    }

    override fun trackAccountCreated(
        firstName: String?,
        lastName: String?,
        email: String?,
        phone: String?,
        gender: String?,
    ) {
        // Both events get the same five nullable fields in the same order. Nothing here checks or
        // drops a value.
        logTimedEvent(LoginErrorEvent(firstName, lastName, email, phone, gender))
        logEvent(AndroidLoginErrorEvent(firstName, lastName, email, phone, gender))
    }

    override fun trackLoginStarted(
        firstName: String?,
        lastName: String?,
        email: String?,
        phone: String?,
        gender: String?,
    ) {
        logTimedEvent(LoginStartEvent(firstName, lastName, email, phone, gender))
        logEvent(AndroidLoginStartEvent(firstName, lastName, email, phone, gender))
    }

    override fun trackProfileUpdate(
        firstName: String?,
        accountId: String,
        email: String?,
        subscriptionEmail: String?,
        gender: String?,
        city: String?,
    ) {
        // The timed and plain events get identical arguments. accountId is the only non-null one.
        logTimedEvent(LoginSuccessEvent(firstName, accountId, email, subscriptionEmail, gender, city))
        logEvent(AndroidLoginSuccessEvent(firstName, accountId, email, subscriptionEmail, gender, city))

        // This extra event is logged only when firstName is null, after the two above. Any
        // non-null firstName skips it.
        if (firstName == null) {
            logEvent(AuthorizeSuccessEvent())
        }
    }

    /**
     * The password is passed on, but loginTracker puts null in its place, so it never reaches an
     * event.
     */
    override fun trackLoginAttempt(email: String?, password: String?) = loginTracker.trackLoginAttempt(email, password)
    override fun trackErrorShown(message: String?) = loginTracker.trackErrorShown(message)
    override fun trackDialogClosed() = loginTracker.trackDialogClosed()
    override fun trackPromoApplied(promo: String?) = loginTracker.trackPromoApplied(promo)
    override fun trackPasswordReset() = loginTracker.trackPasswordReset()
    override fun trackLoginScreen() = loginTracker.trackLoginScreen()
    override fun trackError(throwable: Throwable?) = loginTracker.trackError(throwable)
    override fun trackScreenClosed() = loginTracker.trackScreenClosed()
    override fun trackOptionSelected(value: String?, button: EventSection) = loginTracker.trackOptionSelected(value, button)

    /**
     * This is logged directly as a plain event, not through a sub-tracker.
     */
    override fun trackAccountDeleted() {
        logEvent(PasswordChangeOpenEvent())
    }

    /**
     * FieldEvents calls go to formTracker. Each one there logs a timed event and then a plain
     * event.
     */
    override fun trackFormSubmit(formName: String?, formId: String?) = formTracker.trackFormSubmit(formName, formId)
    override fun trackStepCompleted(stepName: String?, stepId: String?, stepValue: String?) =
        formTracker.trackStepCompleted(stepName, stepId, stepValue)

    override fun trackFieldChanged(fieldName: String?, fieldValue: String?) =
        formTracker.trackFieldChanged(fieldName, fieldValue)

    override fun trackPaymentStep(stepName: String?, paymentMethod: String?) =
        formTracker.trackPaymentStep(stepName, paymentMethod)

    /**
     * screenDensity is read from appEnvironmentRepository on each call, not cached. Only a timed
     * event is logged.
     */
    override fun trackEmailVerification(email: String, accountId: String, success: Boolean) {
        logTimedEvent(
            PageLoadSuccessEvent(email, accountId, success, appEnvironmentRepository.screenDensity)
        )
    }

    override fun trackLogout() {
        logEvent(LogoutSuccessEvent())
    }

    override fun trackScreenOpened() {
        logEvent(PasswordChangeSubmitEvent())
    }

    /**
     * throwable may be null and is passed as is.
     */
    override fun trackUnexpectedError(throwable: Throwable?) {
        logEvent(AuthorizeFailureEvent(throwable))
    }
}
