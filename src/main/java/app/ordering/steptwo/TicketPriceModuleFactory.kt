/*
 * Builds the concrete objects behind the module's return types. It creates a new
 * BookingCurrencyInfo as the Labeled, and a BookingItineraryStore over the product search API and
 * booking state as the OrderDetails.
 */
package app.ordering.steptwo

import booking.BookingState
import app.booking12.BookingItineraryStore
import app.seatselection.gateway.OrderDetails
import order.results.ProductSearchApi
import app.search.Labeled

object TicketPriceModuleFactory {
    fun bookingCurrencyInfo(bookingRepo: BookingState): Labeled = BookingCurrencyInfo(bookingRepo)

    fun productsBookingSource(productsRepository: ProductSearchApi, bookingRepo: BookingState): OrderDetails = BookingItineraryStore(productsRepository, bookingRepo)
}
