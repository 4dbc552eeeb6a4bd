/*
 * Applies a promo code to the current booking. It takes the first booking from BookingRepository,
 * runs local checks, sends the code through BookingApi and checks that the returned discount uses
 * the ticket's currency. On success the PromoCode is saved in TicketStore; any failure deletes the
 * store contents.
 */
package app.promocode4

import isocodes.CurrencyCode
import booking.order.BookingApi
import booking.order.BookingRepository
import booking.order.TicketStore
import app.promocode3.PromoCode
import app.promocode3.PromoCodeTicket
import ru.zenvinex.core.error.PromoCodeException
import io.reactivex.Completable

internal class PromoCodeApplierImpl(
    private val promoCodeTicketStore: BookingRepository,
    private val promoCodeStore: TicketStore,
    private val promoCodeRepo: BookingApi,
) : PromoCodeApplier {

    /**
     * If the bookings stream completes without emitting, firstOrError fails. doOnError then still
     * clears the store.
     */
    override fun apply(promoCodeText: String): Completable =
        promoCodeTicketStore.observeBookings()
            .firstOrError()
            .flatMap { ticket ->
                ticket.validateTicket()

                promoCodeText.validateCurrencyIsPresent()

                ticket.bookingToken.value.validateToken()

                // A currency mismatch thrown here errors the Single, so setTicket is skipped and
                // the store is deleted.
                promoCodeRepo.applyPromoCode(ticket.bookingToken.value, promoCodeText).doOnSuccess { promoCode -> promoCode.validateCurrency(ticket.currency) }
            }
            .doOnSuccess(promoCodeStore::setTicket)
            .doOnError { promoCodeStore.delete() }
            .ignoreElement()

    private fun PromoCode.validateCurrency(orderCurrencyISOAlpha3: CurrencyCode) {
        if (orderCurrencyISOAlpha3 != this.discountPrice.currency) {
            throw PromoCodeException.CurrencyInvalid("PromoCodeCurrencyInvalid")
        }
    }

    private fun String.validateToken() {
        if (this.isBlank()) {
            throw PromoCodeException.InvalidToken("InvalidToken")
        }
    }

    private fun PromoCodeTicket.validateTicket() {
        if (this.isAirlineBooking) {
            throw PromoCodeException.PromoCodeIsNotAvailable()
        }
    }

    // A blank promo code text is reported as an invalid currency.
    private fun String.validateCurrencyIsPresent() {
        if (this.isBlank()) {
            throw PromoCodeException.CurrencyInvalid("PromoCodeCurrencyInvalid")
        }
    }
}
