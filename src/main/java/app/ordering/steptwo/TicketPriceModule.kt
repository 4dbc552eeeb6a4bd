/*
 * Static entry points, visible to Java through @JvmField and @JvmStatic, that forward each call to
 * TicketPriceModuleFactory. They build the currency label and the order details from booking
 * state.
 */
package app.ordering.steptwo

import booking.BookingState
import app.seatselection.gateway.OrderDetails
import order.results.ProductSearchApi
import app.search.Labeled

interface TicketPriceModule {
    companion object {
        @JvmField
        val factory = TicketPriceModuleFactory

        @JvmStatic
        fun provideBookingCurrencyInfo(bookingRepo: BookingState): Labeled = factory.bookingCurrencyInfo(bookingRepo)

        @JvmStatic
        fun provideProductsBookingSource(productsRepository: ProductSearchApi, bookingRepo: BookingState): OrderDetails = factory.productsBookingSource(productsRepository, bookingRepo)
    }
}
