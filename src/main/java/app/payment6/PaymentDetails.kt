/*
 * Holds a serializable snapshot of a booking's payment data. It covers passenger counts, totals
 * with and without the promo code, bonus amounts, the promo code, currency, chosen ancillary
 * services, offer lists and markup quotes. Its one computed value, getAdditionsSum, combines the
 * prices of the additional services and the extra baggage price and passes them to sumOrNull,
 * whose result may be null.
 */
package app.payment6

import ancillary4.BaggageProduct
import ancillary4.MealProduct
import ancillary4.SeatSelectionProduct
import isocodes.CurrencyCode
import ru.zenvinex.api.booking.model.PassengersCountJson
import ru.zenvinex.api.booking.model.prebooking.QuoteDetailsJson
import ru.zenvinex.api.booking.model.promocode.PromoCodeJson
import ru.zenvinex.core.main.model.PaymentType
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.sumOrNull
import java.io.Serializable

/**
 * Implements java.io.Serializable, so every property type must also be serializable for an
 * instance to be written out.
 */
data class PaymentDetails(
    val passengersCount: PassengersCountJson,
    val totalPrice: Price,
    val totalPriceWithoutPromoCode: Price,
    val paymentType: PaymentType?,
    val isBonusUsageAllowed: Boolean,
    val isBonusTicketRewardAllowed: Boolean,
    val bonusTicket: Long,
    val bonusWelcome: Long,
    val bonusAdditionalServices: Long,
    val bonusUsed: Long,
    val bonusEarn: Long,
    val promocode: PromoCodeJson?,
    val promocodeAmount: Long,
    val currency: CurrencyCode,
    val additionalServices: List<PaymentAdditionalDetails>,
    val additionalBaggagePrice: Price?,
    val markupEnabled: Boolean,
    val isAncLoading: Boolean,
    val baggageOfferList: List<BaggageProduct>,
    val mealOfferList: List<MealProduct>,
    val airplaneSeatOfferList: List<SeatSelectionProduct>,
    val markup: List<List<QuoteDetailsJson>>?,
) : Serializable {

    // With markup enabled, seat selection, meal and the additional baggage price are left out of the sum
    fun getAdditionsSum(): Price? {
        // Prices go into a sequence so the optional baggage price can be added as one more
        // element. Null entries, such as a baggage price dropped by takeIf, are removed before
        // summing.
        return additionalServices
            .filterNot {
                // When markupEnabled is false, this predicate is false for every service, so no
                // service is filtered out.
                markupEnabled && (it.type == AdditionalServiceType.SEAT_SELECTION || it.type == AdditionalServiceType.MEAL)
            }
            .map { it.price }
            .asSequence()
            .plus(additionalBaggagePrice.takeIf { !markupEnabled })
            .filterNotNull()
            .sumOrNull()
    }

}
