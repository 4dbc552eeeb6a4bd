/*
 * Declares one method that builds an order form from an auth token, booking parameters and a
 * VelveZo form, returning an RxJava Completable.
 */
package app.order.auth

import booking.form.VelveZo
import isocodes.CountryCode
import io.reactivex.Completable as Operation
import ru.zenvinex.core.main.model.BookingToken
import value.types.LanguageCode

interface OrderFormFactory {
    fun createOrderForm(
        authToken: String,
        orderParams: Triple<BookingToken, LanguageCode, CountryCode>,
        form: VelveZo
    ): Operation
}
