package app.booking9

import ru.zenvinex.core.main.model.BookingToken
import we.v_2

/**
 * execute only delegates to doExecute, which subclasses implement to obtain a booking token.
 */
abstract class SearchBookingTokenUseCase {

    fun execute(data: SearchRequestData): v_2<BookingToken> {
        return doExecute(data)
    }

    protected abstract fun doExecute(data: SearchRequestData): v_2<BookingToken>
}
