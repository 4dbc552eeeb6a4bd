/*
 * Maps the result list callbacks onto VIP subscription events, each built from the given session
 * and sent through logTimedEvent. Shown sends the cancellation click, select sends the
 * cancellation success, scroll sends the VIP click, and the exit choice sends the cancellation
 * select.
 */
package analytics

import analytics.vip.VipCancellationClickEvent
import analytics.vip.VipCancellationSelectEvent
import analytics.vip.VipCancellationSuccessEvent
import analytics.vip.VipClickEvent
import app.analytics.events3.ExitChoice
import app.analytics.events3.ResultListEvents
import eventlogger.AnalyticsEventLogger

/** The VIP subscription's events: each call sends one timed event built from the account's session. */
internal class AccountSessionAnalytics(analyticsEventLogger: AnalyticsEventLogger) : BaseAnalyticsTracker(analyticsEventLogger), ResultListEvents {

    override fun sendResultShownEvent(accountSession: AccountSession) {
        logTimedEvent(VipCancellationClickEvent(accountSession))
    }

    override fun sendResultSelectEvent(accountSession: AccountSession) {
        logTimedEvent(VipCancellationSuccessEvent(accountSession))
    }

    override fun sendResultScrollEvent(accountSession: AccountSession) {
        logTimedEvent(VipClickEvent(accountSession))
    }

    /**
     * The only event that carries more than the session: the exit choice is passed along too.
     */
    override fun sendExitChoiceEvent(accountSession: AccountSession, exitChoice: ExitChoice) {
        logTimedEvent(VipCancellationSelectEvent(accountSession, exitChoice))
    }
}
