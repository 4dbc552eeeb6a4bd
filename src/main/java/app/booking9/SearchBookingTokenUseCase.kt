/*
 * Base use case: execute forwards SearchRequestData to the subclass's doExecute and returns that
 * booking-token Single unchanged.
 */
package app.booking9

import ru.zenvinex.core.main.model.BookingToken
import io.reactivex.Single

abstract class SearchBookingTokenUseCase {

    fun execute(data: SearchRequestData): Single<BookingToken> {
        return doExecute(data)
    }

    protected abstract fun doExecute(data: SearchRequestData): Single<BookingToken>
}
