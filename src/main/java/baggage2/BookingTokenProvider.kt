/*
 * Declares a booking-token source: a nullable token stream, an error stream, and request, cancel
 * and refresh calls.
 */
package baggage2

import ru.zenvinex.core.main.model.BookingToken
import io.reactivex.Observable

interface BookingTokenProvider {
    val tokenSubject: Observable<BookingToken?>

    fun requestToken()

    fun cancelRequest()

    fun getErrorObservable(): Observable<Throwable>

    fun refresh()
}
