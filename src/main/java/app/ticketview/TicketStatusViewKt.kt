/*
 * Builds the card view that shows an order's status by choosing a view for the current order
 * state, with the cancel and book-and-issue progress flags overriding that state. Error-style
 * views come from createErrorStatusView and default cards from createDefaultStatusView. Each
 * factory creates the view and runs a configuring block on it before returning it. Every chosen
 * view also acts as a FlightInfoProvider. Once a view is chosen, its flight info block gets a
 * more-click handler and is bound to the view model's current flight info, if there is any.
 */
package app.ticketview

import android.content.Context

import androidx.cardview.widget.CardView

import app.oblavo.RefundPresenter

import flight.change.ChangeSet

import orderstatus.OrderState

import order2.OrderViewModel

import ru.zenvinex.api.account.model.booking_get.BookingGetResponse
import ru.zenvinex.api.booking.model.BaseTicketResponse

/**
 * This wrapper and the six below it differ only in the show call they run and whether they pass
 * the ticket response or an action.
 */
private fun createIssuedStatusView(
    context: Context,
    response: BaseTicketResponse
): ErrorStatusView = createErrorStatusView(context) {
    showIssuedStatus(response)
}

private fun createOrderedStatusView(
    context: Context,
    response: BaseTicketResponse
): ErrorStatusView = createErrorStatusView(context) {
    showOrderedStatus(response)
}

private fun createRefundedStatusView(
    context: Context,
    response: BaseTicketResponse
): ErrorStatusView = createErrorStatusView(context) {
    showRefundedStatus(response)
}

private fun createRemovedStatusView(context: Context): ErrorStatusView = createErrorStatusView(context) {
    showRemovedStatus()
}

private fun createClearedErrorStatusView(context: Context): ErrorStatusView = createErrorStatusView(context) {
    showClearedStatus()
}

private fun createCancelledStatusView(
    context: Context,
    response: BaseTicketResponse
): ErrorStatusView = createErrorStatusView(context) {
    showCancelledStatus(response)
}

private fun createRefreshStatusView(context: Context, action: () -> Unit): ErrorStatusView = createErrorStatusView(context) {
    showRefreshStatus(action)
}

/**
 * Passes the change set and the click callback through, so the card can report order changes and
 * call back into the view model.
 */
private fun createDefaultStatusWithActions(
    context: Context,
    response: BookingGetResponse,
    refundPresenter: RefundPresenter,
    changeSet: ChangeSet,
    onAction: () -> Unit,
): OrderStatusCardView = createDefaultStatusView(context) {
    showOrderChanges(response, refundPresenter, changeSet, onAction)
}

private fun createDefaultStatusWithRefund(
    context: Context,
    response: BookingGetResponse,
    refundPresenter: RefundPresenter,
): OrderStatusCardView = createDefaultStatusView(context) {
    showRefundState(response, refundPresenter)
}

/**
 * The block runs on the new card before it is returned, so callers always get a configured view
 * and never an empty one.
 */
private fun createDefaultStatusView(
    context: Context,
    block: OrderStatusCardView.() -> Unit,
): OrderStatusCardView {
    val defaultView = OrderStatusCardView(context)

    defaultView.block()

    return defaultView
}

/**
 * Works like createDefaultStatusView but for ErrorStatusView, which backs the issued, ordered,
 * refunded, cancelled, removed, cleared and refresh states.
 */
private fun createErrorStatusView(
    context: Context,
    block: ErrorStatusView.() -> Unit,
): ErrorStatusView {
    val errorStatusView = ErrorStatusView(context)

    errorStatusView.block()

    return errorStatusView
}

/**
 * Used both while an operation is in progress and for the Issuing state, so both show the same
 * processing message.
 */
private fun createItineraryView(context: Context) =
    ProcessingStatusCardView(context).apply {
        showMessage()
    }

/**
 * Returns a new view on every call; nothing is cached, so each state change means building a fresh
 * card.
 */
fun Context.createTicketCardView(
    item: OrderState,
    viewModel: OrderViewModel,
    refundViewModel: RefundPresenter,
    cancelingOrderInProgress: Boolean,
    bookAndIssueInProgress: Boolean
): CardView {
    // Both vals are declared without a value, and Kotlin requires each branch below to assign each
    // of them exactly once; a new branch must set both or the code will not compile.
    val view: CardView
    val flightInfoProvider: FlightInfoProvider
    // The progress flags win over the order state, so a TicketIssued item still shows the
    // processing card while cancelling is in progress.
    if (cancelingOrderInProgress || bookAndIssueInProgress) {
        view = createItineraryView(this)
        flightInfoProvider = view
    } else {
        when (item) {
            is OrderState.TicketIssued -> {
                val ticketStatusView = createIssuedStatusView(this, item.order)
                flightInfoProvider = ticketStatusView
                view = ticketStatusView
            }
            is OrderState.TicketOrdered -> {
                val ticketStatusView = createOrderedStatusView(this, item.order)
                flightInfoProvider = ticketStatusView
                view = ticketStatusView
            }
            is OrderState.TicketRefunded -> {
                val ticketStatusView = createRefundedStatusView(this, item.order)
                flightInfoProvider = ticketStatusView
                view = ticketStatusView
            }
            is OrderState.TicketCancelled -> {
                val ticketStatusView = createCancelledStatusView(this, item.order)
                flightInfoProvider = ticketStatusView
                view = ticketStatusView
            }
            // Idle and the other object states are matched by equality, while data-carrying states
            // use is checks to reach their fields.
            OrderState.Idle -> {
                val ticketStatusView = createClearedErrorStatusView(this)
                flightInfoProvider = ticketStatusView
                view = ticketStatusView
            }
            // The refresh action is a bound reference, so pressing it calls refreshOrder on this
            // exact view model instance.
            OrderState.Closed -> {
                val ticketStatusView = createRefreshStatusView(this, viewModel::refreshOrder)
                flightInfoProvider = ticketStatusView
                view = ticketStatusView
            }
            is OrderState.Pending -> {
                val ticketStatusView = createRemovedStatusView(this)
                flightInfoProvider = ticketStatusView
                view = ticketStatusView
            }
            OrderState.Issuing -> {
                val itineraryView = createItineraryView(this)
                flightInfoProvider = itineraryView
                view = itineraryView
            }
            is OrderState.BookingLoaded -> {
                val defaultStatusView = createDefaultStatusWithRefund(this, item.response, refundViewModel)
                flightInfoProvider = defaultStatusView
                view = defaultStatusView
            }
            is OrderState.OrderChanged -> {
                val defaultStatusView = createDefaultStatusWithActions(
                    this,
                    item.response,
                    refundViewModel,
                    item.orderChanges,
                    viewModel::showChangesClick,
                )
                flightInfoProvider = defaultStatusView
                view = defaultStatusView
            }
            is OrderState.Failed -> {
                val ticketStatusView = createRefundedStatusView(this, item.order)
                flightInfoProvider = ticketStatusView
                view = ticketStatusView
            }
        }
    }
    // The more-click handler is set on every path, including the processing card, and opens the
    // itinerary through the view model.
    flightInfoProvider.flightInfo.setOnMoreClickListener(viewModel::navigateToItinerary)
    // If the flight info state has no value yet, binding is skipped and the card's flight info
    // stays as the view built it.
    viewModel.flightInfoState().value?.run {
        flightInfoProvider.flightInfo.bind(this)
    }
    return view
}
