/*
 * Base use case: execute passes the CreateBookingRequestData straight to the subclass's doExecute
 * and returns that Single of a BookingToken unchanged.
 */
package app.booking9

import ru.zenvinex.core.main.model.BookingToken
import io.reactivex.Single

abstract class CreateBookingUseCase {

    fun execute(requestData: CreateBookingRequestData): Single<BookingToken> {
        return doExecute(requestData)
    }

    protected abstract fun doExecute(requestData: CreateBookingRequestData): Single<BookingToken>

}
