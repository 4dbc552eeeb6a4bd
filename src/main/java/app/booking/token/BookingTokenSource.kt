/*
 * Public token() hands out whatever Single the subclass's loadToken() builds.
 */
package app.booking.token

import ru.zenvinex.core.main.model.BookingToken
import io.reactivex.Single

abstract class BookingTokenSource {
    fun token(): Single<BookingToken> {
        return loadToken()
    }

    protected abstract fun loadToken(): Single<BookingToken>
}
