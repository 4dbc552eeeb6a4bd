/*
 * Models an order's lifecycle as a sealed set of states: singleton objects for Idle, Issuing and
 * Closed, and classes carrying a booking response or ticket order. Because the interface is
 * sealed, exhaustive when expressions over it must cover every case.
 */
package orderstatus

import flight.change.ChangeSet
import ru.zenvinex.api.account.model.booking_get.BookingGetResponse
import ru.zenvinex.api.booking.model.BaseTicketResponse

sealed interface OrderState {

    object Idle : OrderState

    data object Issuing : OrderState

    object Closed : OrderState

    class BookingLoaded(val response: BookingGetResponse) : OrderState

    /**
     * Pending keeps its order private, so callers cannot read it back as they can for the other
     * ticket states.
     */
    class Pending(private val order: BaseTicketResponse) : OrderState

    class OrderChanged(val response: BookingGetResponse, val orderChanges: ChangeSet) : OrderState

    class TicketIssued(val order: BaseTicketResponse) : OrderState

    class TicketOrdered(val order: BaseTicketResponse) : OrderState

    class Failed(val order: BaseTicketResponse) : OrderState

    class TicketCancelled(val order: BaseTicketResponse) : OrderState

    class TicketRefunded(val order: BaseTicketResponse) : OrderState

}
