/*
 * Lists the ten objects SeatSelectionViewModel takes besides its SegmentId. CalreNiaComponent
 * reads every one of them inside its factory, so each property is read when a view model is built,
 * not when the component is created.
 */
package di

import app.carriage.CarriageTypesBySegment
import app.format.PriceFormatter
import app.navigation3.AsyncRouter
import app.orders.di.OrdersComponent
import app.railway.seats.GuestHostPlaceRule
import app.railway.seats.PassengerHostingRule
import app.railway.seats.SeatAllocator
import railway.callback.SegmentActionListener
import railway.mapping.RailwayTariffCodes
import torvemex.AllocationStateMapper

/** What the railway seat screen (railway.compartment.CalreNiaFragment) needs from its host. */
interface CalreNiaDependencies {
    val priceFormatter: PriceFormatter
    val ordersComponent: OrdersComponent
    val asyncRouter: AsyncRouter
    val allocationStateMapper: AllocationStateMapper
    val segmentActionListener: SegmentActionListener
    val seatAllocator: SeatAllocator
    val guestHostPlaceRule: GuestHostPlaceRule
    val passengerHostingRule: PassengerHostingRule
    val carriageTypesBySegment: CarriageTypesBySegment
    val railwayTariffCodes: RailwayTariffCodes

    /**
     * Implemented by the seat screen's host; the set it returns is what CalreNiaComponent.create
     * takes.
     */
    interface Provider {
        fun calreNiaDependencies(): CalreNiaDependencies
    }
}
