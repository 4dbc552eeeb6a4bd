/*
 * Records passenger form actions as notebook analytics events. Each callback logs exactly one
 * timed event and never a plain one. The event classes take their arguments in different orders,
 * so each call reorders the callback's parameters to fit its event.
 */
package app.account.analytics

import analytics.BaseAnalyticsTracker
import app.analytics.logger.AnalyticsEventLogger
import app.passenger.edit.PassengerEditListener.PassengerEditAction
import analytics.notebook.NotebookClickEvent
import analytics.notebook.NotebookDeleteEvent
import analytics.notebook.NotebookErrorEvent
import analytics.notebook.NotebookSubmitEvent
import analytics.notebook.NotebookSuccessEvent
import passenger.form.PassengerFormCallback
import ru.zenvinex.api.account.model.account_get.Passenger

internal class CheckboxEventTracker(
    analyticsEventLogger: AnalyticsEventLogger,
) : BaseAnalyticsTracker(analyticsEventLogger), PassengerFormCallback {

    override fun onPassengerUpdated(
        passenger: Passenger?,
        value: String?,
        accountId: String,
        checkboxInfo: PassengerFormCallback.CheckboxState,
    ) {
        // This is the only passenger event built without an action, because onPassengerUpdated
        // receives none.
        logTimedEvent(
            NotebookDeleteEvent(passenger, value, accountId, checkboxInfo),
        )
    }

    override fun onPassengerUpdateFailed(
        action: PassengerEditAction,
        passenger: Passenger?,
        value: String?,
        accountId: String,
        checkboxInfo: PassengerFormCallback.CheckboxState,
        throwable: Throwable,
    ) {
        // Unlike the other events, this one takes value and accountId before passenger, and it
        // adds the throwable last.
        logTimedEvent(
            NotebookErrorEvent(action, value, accountId, passenger, checkboxInfo, throwable),
        )
    }

    override fun onPassengerAccepted(
        action: PassengerEditAction,
        passenger: Passenger?,
        value: String?,
        accountId: String,
        checkboxInfo: PassengerFormCallback.CheckboxState,
    ) {
        // An accepted edit is recorded as a success event with the same arguments in callback
        // order.
        logTimedEvent(
            NotebookSuccessEvent(action, passenger, value, accountId, checkboxInfo),
        )
    }

    override fun onPassengerRejected(
        action: PassengerEditAction,
        passenger: Passenger?,
        value: String?,
        accountId: String,
        checkboxInfo: PassengerFormCallback.CheckboxState,
    ) {
        // A rejected edit is recorded as a submit event, with arguments in the same order as the
        // success event.
        logTimedEvent(
            NotebookSubmitEvent(action, passenger, value, accountId, checkboxInfo),
        )
    }

    override fun onPassengerAction(
        action: PassengerEditAction,
        value: String?,
        accountId: String,
        passenger: Passenger?,
    ) {
        // The click event has no checkbox state, and it takes passenger before accountId, with
        // value last.
        logTimedEvent(
            NotebookClickEvent(action, passenger, accountId, value),
        )
    }
}
