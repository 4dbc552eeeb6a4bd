/*
 * Builds a BookingComponent by wrapping the API and state arguments in a private
 * BookingDependencies implementation and passing it to createComponent.
 */
package booking4

import booking.BookingApi
import booking.BookingState

object BookingComponentFactory {

    fun create(bookingAndPaymentDataSource: BookingApi, bookingRepo: BookingState): BookingComponent {
        return BookingComponent.createComponent(DependenciesImpl(bookingAndPaymentDataSource, bookingRepo))
    }

    private class DependenciesImpl(
        override val bookingDataSource: BookingApi,
        override val bookingRepo: BookingState
    ) : BookingDependencies
}
