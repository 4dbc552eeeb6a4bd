/*
 * Logs password reset and recovery analytics. Most methods log a single timed event.
 * trackResetPasswordSuccess and trackResetPasswordError log only a plain event, and
 * trackPasswordRecovery logs both a timed click and a plain tap.
 */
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
     * message is not forwarded; null is passed in its place, so only name reaches the event.
     */
    override fun trackNewPasswordError(name: String?, message: String?) {
        logTimedEvent(
            AccountResetPasswordError(name, null),
        )
    }

    override fun trackResetPasswordStart(email: String?) {
        logTimedEvent(
            AccountResetPasswordStart(email),
        )
    }

    /**
     * Opening the screen is recorded as a show event with no arguments.
     */
    override fun trackScreenOpened() {
        logTimedEvent(
            AccountResetPasswordShow(),
        )
    }

    /**
     * A successful new password is recorded with the currency value passed in, which may be null.
     */
    override fun trackNewPasswordSuccess(currency: String?) {
        logTimedEvent(
            AccountResetPasswordSuccess(currency),
        )
    }

    /**
     * No timed event is logged here, unlike trackNewPasswordSuccess.
     */
    override fun trackResetPasswordSuccess() {
        logEvent(
            ResetPasswordSuccess(),
        )
    }

    /**
     * Starting a new password is recorded as a submit event, not a start event. Reset-start events
     * come from trackResetPasswordStart.
     */
    override fun trackNewPasswordStart() {
        logTimedEvent(
            AccountResetPasswordSubmit(),
        )
    }

    /**
     * This is a plain event only. error may be null.
     */
    override fun trackResetPasswordError(error: Throwable?) {
        logEvent(
            ResetPasswordFailure(error),
        )
    }

    /**
     * The timed click event is logged first and the plain tap event second, and neither carries
     * any data.
     */
    override fun trackPasswordRecovery() {
        logTimedEvent(
            AccountResetPasswordClick(),
        )
        logEvent(
            ForgetPasswordTap(),
        )
    }

    /**
     * email and section go unchanged into a timed open event.
     */
    override fun trackRestore(email: String?, section: EventSection) {
        logTimedEvent(
            AccountResetPasswordOpen(email, section),
        )
    }
}
