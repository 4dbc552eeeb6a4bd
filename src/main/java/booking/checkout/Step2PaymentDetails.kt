/*
 * Groups the payment step's data into one immutable value: the total price, an optional payment
 * type, the price breakdown, bedding info, and the baggage, meal and seat offer lists.
 */
package booking.checkout

import app.booking.summary.RzdBeddingInfo
import ancillary4.BaggageProduct
import ancillary4.MealProduct
import ancillary4.SeatSelectionProduct
import pricing.TotalPriceInfo
import ru.zenvinex.core.main.model.PaymentType
import ru.zenvinex.core.main.model.Price

/**
 * The alias gives the same class a shorter name, so both names refer to one type.
 */
typealias PaymentDetails = Step2PaymentDetails

data class Step2PaymentDetails(
    val totalPrice: Price,
    val paymentType: PaymentType?,
    val totalPriceInfo: TotalPriceInfo,
    val rzdBeddingInfo: RzdBeddingInfo,
    val baggageOfferList: List<BaggageProduct>,
    val mealOfferList: List<MealProduct>,
    val airplaneSeatOfferList: List<SeatSelectionProduct>
)
