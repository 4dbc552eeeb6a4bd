/*
 * Submits a booking form by turning a booking response into token, language and country values and
 * passing them, with the account token, to the order form factory. The account token is checked
 * first. Without it, the returned Completable fails at once and the factory is never called.
 */
package booking.submit

import isocodes.CountryCode
import value.types.LanguageCode
import app.order.auth.AuthTokenSource
import app.order.auth.OrderFormFactory
import booking.form.VelveZo
import ru.zenvinex.api.account.model.booking_get.BookingGetResponse
import ru.zenvinex.core.main.model.BookingToken
import io.reactivex.Completable
import io.reactivex.Single

class BookingSubmitter(
    private val repository: OrderFormFactory,
    private val accountDataHolder: AuthTokenSource,
) {
    private fun BookingGetResponse.mapParams(): Triple<BookingToken, LanguageCode, CountryCode> {
        return Triple(
            BookingToken(token ?: ""),
            LanguageCode(languageCode ?: ""),
            CountryCode(countryCode ?: ""),
        )
    }

    fun submitBooking(form: VelveZo, order: BookingGetResponse): Completable {
        val token = accountDataHolder.token ?: return Completable.error(
            NullPointerException("account.token cannot be null for this action"),
        )
        // The mapping runs inside fromCallable, so it happens only when the Completable is
        // subscribed. Null response fields become empty strings in the wrapped values.
        return Single.fromCallable { order.mapParams() }
            .flatMapCompletable { params -> repository.createOrderForm(token, params, form) }
    }
}
