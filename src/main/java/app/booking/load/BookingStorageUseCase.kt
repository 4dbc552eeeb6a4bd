package app.booking.load

import app.booking9.CheckingService
import booking.state.BookingCache
import ru.zenvinex.booking.data.network.api.BookingApiHolder

/**
 * Adds no members of its own; behaviour comes from CheckingService.
 */
class BookingStorageUseCase(
    private val apiHolder: BookingApiHolder,
    private val bookingCache: BookingCache
) : CheckingService() {
}
