package app.account.analytics

import analytics.BaseAnalyticsTracker
import app.analytics.events.ActionEvents.EventSection
import app.analytics.events.FlowEvents
import app.analytics.logger.AnalyticsEventLogger
import app.resetpassword.analytics.AccountResetPasswordClick
import app.resetpassword.analytics.AccountResetPasswordError
import app.resetpassword.analytics.AccountResetPasswordOpen
import app.resetpassword.analytics.AccountResetPasswordShow
import app.resetpassword.analytics.AccountResetPasswordStart
import app.resetpassword.analytics.AccountResetPasswordSubmit
import app.resetpassword.analytics.AccountResetPasswordSuccess
import app.resetpassword.analytics.ForgetPasswordTap
import app.resetpassword.analytics.ResetPasswordFailure
import app.resetpassword.analytics.ResetPasswordSuccess

internal class LoginEventTracker(
    analyticsEventLogger: AnalyticsEventLogger,
) : BaseAnalyticsTracker(analyticsEventLogger), FlowEvents {

    /**
     * password is not forwarded; null is passed in its place, so only email reaches the event.
     */
    override fun trackLoginAttempt(email: String?, password: String?) {
        logTimedEvent(
            AccountResetPasswordError(email, null),
        )
    }

    override fun trackErrorShown(message: String?) {
        logTimedEvent(
            AccountResetPasswordStart(message),
        )
    }

    override fun trackDialogClosed() {
        logTimedEvent(
            AccountResetPasswordShow(),
        )
    }

    override fun trackPromoApplied(promo: String?) {
        logTimedEvent(
            AccountResetPasswordSuccess(promo),
        )
    }

    /**
     * This is a plain event only. No timed counterpart is logged.
     */
    override fun trackPasswordReset() {
        logEvent(
            ResetPasswordSuccess(),
        )
    }

    override fun trackLoginScreen() {
        logTimedEvent(
            AccountResetPasswordSubmit(),
        )
    }

    /**
     * This is a plain event only. throwable may be null.
     */
    override fun trackError(throwable: Throwable?) {
        logEvent(
            ResetPasswordFailure(throwable),
        )
    }

    /**
     * A timed event, then a plain one, both without arguments.
     */
    override fun trackScreenClosed() {
        logTimedEvent(
            AccountResetPasswordClick(),
        )
        logEvent(
            ForgetPasswordTap(),
        )
    }

    override fun trackOptionSelected(value: String?, button: EventSection) {
        logTimedEvent(
            AccountResetPasswordOpen(value, button),
        )
    }
}
