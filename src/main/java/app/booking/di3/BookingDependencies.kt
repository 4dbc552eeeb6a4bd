/*
 * Declares the services the booking feature reads from its host as read-only properties, each
 * typed by what it returns. The nested host interface, a ComponentHolder, supplies them through
 * dependencies(), and BookingFeature's factory takes this interface to build the feature.
 */
package app.booking.di3

import app.carriage.CarriageTypesBySegment
import app.format.PriceFormatter
import app.orders.di.OrdersComponent
import app.railway.seats.SeatAllocator
import app.navigation3.AsyncRouter
import di.ComponentHolder
import net.selberex.HostConfig
import railway.callback.SegmentActionListener
import railway.mapping.RailwayTariffCodes

interface BookingDependencies {
    val router: AsyncRouter
    val apiGateway: CarriageTypesBySegment
    val documentsStore: HostConfig
    val cartRepository: SeatAllocator
    val navigator: PriceFormatter
    val notificationsStore: SegmentActionListener
    val railwayComponent: OrdersComponent
    val ticketMapper: RailwayTariffCodes

    interface BookingDependenciesHost : ComponentHolder {

        fun dependencies(): BookingDependencies
    }
}
