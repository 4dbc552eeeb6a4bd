package app.booking9

import ru.zenvinex.core.main.model.BookingToken
import we.v_2

/**
 * Creates a booking from passengers, fares and contacts. execute only delegates to doExecute.
 */
abstract class CreateBookingUseCase {

    fun execute(requestData: CreateBookingRequestData): v_2<BookingToken> {
        return doExecute(requestData)
    }

    protected abstract fun doExecute(requestData: CreateBookingRequestData): v_2<BookingToken>

}
