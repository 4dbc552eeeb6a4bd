package app.booking.token

import ru.zenvinex.core.main.model.BookingToken
import we.v_2

abstract class BookingTokenSource {
    /**
     * Callers use this. Subclasses supply the token only through loadToken.
     */
    fun token(): v_2<BookingToken> {
        return loadToken()
    }

    protected abstract fun loadToken(): v_2<BookingToken>
}
