/*
 * Turns one booking record's pricing data and selected extras into the payment-details state for a
 * single air passenger. The public buildPassengerDetails looks up the passenger's quote and the
 * record's last booking segment, formats prices through the injected PriceFormatter, and hands the
 * selected meals, seats and baggage to buildExtrasFor. buildExtrasFor picks a one-way or
 * round-trip builder, and those builders filter the flat product lists down to this record and
 * passenger. Each filtered product is then mapped to an AdditionalServiceInfo by the small item
 * builders. The class keeps no state between calls apart from the formatter.
 */
package app.booking.pricing

import ancillary4.BaggageProduct as BaggageOffer
import ancillary4.MealProduct
import ancillary4.SeatSelectionProduct
import app.booking.order.IssuingOrderPassenger
import app.booking.order.ItemModels
import app.core.text.Content
import app.core.text.Text
import app.format.PriceFormatter
import booking.checkout.PassengerPrice
import payment.details.state.AdditionalServiceInfo
import payment.details.state.AdditionalTripData
import payment.details.state.PaymentDetailsAirPassengerState
import payment.details.state.PaymentDetailsPassengerTrip
import resources.StringRes
import ru.zenvinex.api.booking.model.BookingSegmentJson
import ru.zenvinex.api.booking.model.searchfare.FareVariantJson
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.RecordIndex

class AirPassengerUiMapper(
    private val currencyTool: PriceFormatter,
) {
    private companion object

    private fun formatPrice(price: Price): String = currencyTool.formatPrice(price)

    /**
     * The title resource gets the seat type and a label made of fareIndex followed by the letter's
     * name, so fareIndex 12 with a letter named A gives "12A". The same price feeds both the
     * formatted text and the raw value.
     */
    private fun buildSeatItem(seat: SeatSelectionProduct): AdditionalServiceInfo {
        return AdditionalServiceInfo(
            title = Text.ofResource(
                StringRes.seatLabel,
                Content.ofString(seat.seatType),
                Content.ofString("${seat.fareIndex}${seat.letter.name}"),
            ),
            priceText = Text.ofString(formatPrice(seat.price)),
            price = seat.price,
        )
    }

    /**
     * An empty list gives the no-bags label. Otherwise the weights are joined with a comma and a
     * space, so bags of 23 and 10 give "23, 10" inside the description label.
     */
    private fun bagsLabel(bags: List<BaggageOffer.BaggageDimensions>): Text =
        if (bags.isEmpty()) {
            Text.ofResource(StringRes.noBagsLabel)
        } else {
            Text.ofResource(
                StringRes.bagsWithDescriptionLabel,
                Content.ofString(bags.joinToString(", ") { it.weight.toString() }),
            )
        }

    /**
     * Only an amount of exactly 0 picks the zero-price label. Any other amount, including a
     * negative one, gets the priced label.
     */
    private fun priceStatusLabel(price: Price): Text =
        if (price.amount == 0L) {
            Text.ofResource(StringRes.zeroPriceLabel)
        } else {
            Text.ofResource(StringRes.pricedLabel)
        }

    /**
     * The title comes from the bag weights and the price from the whole offer, so one item stands
     * for all bags in the offer.
     */
    private fun buildBaggageItem(baggageOffer: BaggageOffer): AdditionalServiceInfo {
        return AdditionalServiceInfo(
            title = bagsLabel(baggageOffer.bags as List<BaggageOffer.BaggageDimensions>),
            priceText = Text.ofString(formatPrice(baggageOffer.price)),
            price = baggageOffer.price,
        )
    }

    /**
     * Maps one item per meal and keeps the input order. An empty list gives an empty list, which
     * is what the trip builders pass when no meal matches.
     */
    private fun buildMealItems(mealsDishOffer: List<MealProduct>): List<AdditionalServiceInfo> =
        mealsDishOffer.map { dishOffer ->
            AdditionalServiceInfo(
                title = priceStatusLabel(dishOffer.price),
                priceText = Text.ofString(formatPrice(dishOffer.price)),
                price = dishOffer.price,
            )
        }

    /**
     * Keeps only the first seat and the first bag that match, but every matching meal. When no
     * seat or bag matches, its item is null. When no meal matches, the meal list is empty.
     */
    private fun buildOneWayExtras(
        recordIndex: RecordIndex,
        passengerIndex: Int,
        meals: List<MealProduct>,
        seats: List<SeatSelectionProduct>,
        baggage: List<BaggageOffer>,
    ): PaymentDetailsPassengerTrip {
        val seat = seats.firstOrNull {
            it.row == recordIndex.value && it.passengerIndex == passengerIndex
        }
        val meal = meals.filter {
            it.dishIndex == recordIndex.value && it.quantity == passengerIndex
        }
        val bag = baggage.firstOrNull {
            it.passengerIndex.value == recordIndex.value && it.quantity == passengerIndex
        }
        return PaymentDetailsPassengerTrip.OneWayTrip(
            additionalTripData = AdditionalTripData(
                seat = seat?.let(::buildSeatItem),
                meals = buildMealItems(meal),
                additionalBaggage = bag?.let(::buildBaggageItem),
            ),
        )
    }

    /**
     * Seats and baggage are split by tripIndex, with 0 going forward and 1 going backward. A
     * product whose tripIndex is null or has any other value lands in neither trip. Meals are
     * split by the first trip metric instead.
     */
    private fun buildRoundTripExtras(
        recordIndex: RecordIndex,
        passengerIndex: Int,
        meals: List<MealProduct>,
        seats: List<SeatSelectionProduct>,
        baggage: List<BaggageOffer>,
        tripMetrics: List<Int>,
    ): PaymentDetailsPassengerTrip {
        val seatForwardTrip = seats.firstOrNull {
            it.row == recordIndex.value && it.tripIndex?.value == 0 && it.passengerIndex == passengerIndex
        }
        // Meals before the first trip metric belong to the forward trip, the rest to the backward trip
        val firstFlightIndex = tripMetrics.firstOrNull() ?: 0
        val dishForwardTrip = meals.filter {
            it.dishIndex == recordIndex.value && it.passengerIndex.value < firstFlightIndex && it.quantity == passengerIndex
        }
        val baggageForwardTrip = baggage.firstOrNull {
            it.passengerIndex.value == recordIndex.value && it.tripIndex?.value == 0 && it.quantity == passengerIndex
        }
        val seatBackwardTrip = seats.firstOrNull {
            it.row == recordIndex.value && it.tripIndex?.value == 1 && it.passengerIndex == passengerIndex
        }
        val dishBackwardTrip = meals.filter {
            it.dishIndex == recordIndex.value && it.passengerIndex.value >= firstFlightIndex && it.quantity == passengerIndex
        }
        val baggageBackwardTrip = baggage.firstOrNull {
            it.passengerIndex.value == recordIndex.value && it.tripIndex?.value == 1 && it.quantity == passengerIndex
        }

        // Each flag is true as soon as one seat, one bag or at least one meal was found for that
        // direction. The flags drive labelVisibility and backwardLabelVisibility.
        val forwardTripHasServices = baggageForwardTrip != null || dishForwardTrip.isNotEmpty() || seatForwardTrip != null
        val backwardTripHasServices = baggageBackwardTrip != null || dishBackwardTrip.isNotEmpty() || seatBackwardTrip != null

        return PaymentDetailsPassengerTrip.RoundTrip(
            labelVisibility = forwardTripHasServices,
            additionalTripData = AdditionalTripData(
                seat = seatForwardTrip?.let(::buildSeatItem),
                meals = buildMealItems(dishForwardTrip),
                additionalBaggage = baggageForwardTrip?.let(::buildBaggageItem),
            ),
            backwardLabelVisibility = backwardTripHasServices,
            backwardAdditionalTripData = AdditionalTripData(
                seat = seatBackwardTrip?.let(::buildSeatItem),
                meals = buildMealItems(dishBackwardTrip),
                additionalBaggage = baggageBackwardTrip?.let(::buildBaggageItem),
            ),
        )
    }

    /**
     * When markupEnabled is false, the result is None and no products are filtered at all. A null
     * tripMetric is turned into an empty list, so round trips still build, with all meals on the
     * backward leg.
     */
    private fun buildExtrasFor(
        markupEnabled: Boolean,
        recordIndex: RecordIndex,
        isRoundTrip: Boolean,
        passengerIndex: Int,
        selectedMeals: List<MealProduct>,
        selectedSeats: List<SeatSelectionProduct>,
        selectedBaggage: List<BaggageOffer>,
        tripMetric: List<Int>?,
    ): PaymentDetailsPassengerTrip = when {
        !markupEnabled -> PaymentDetailsPassengerTrip.None
        isRoundTrip -> buildRoundTripExtras(
            recordIndex = recordIndex,
            passengerIndex = passengerIndex,
            meals = selectedMeals,
            seats = selectedSeats,
            baggage = selectedBaggage,
            tripMetrics = tripMetric ?: emptyList(),
        )

        else -> buildOneWayExtras(
            recordIndex = recordIndex,
            passengerIndex = passengerIndex,
            meals = selectedMeals,
            seats = selectedSeats,
            baggage = selectedBaggage,
        )
    }

    /**
     * The quote map is keyed by record and holds a per-passenger list indexed by passengerIndex.
     * The same passengerIndex is also used to match the selected products.
     */
    fun buildPassengerDetails(
        state: ItemModels.RecordItem,
        bookingSegmentList: List<BookingSegmentJson>,
        quoteDetailsByRecord: Map<RecordIndex, List<PassengerPrice>>,
        passenger: IssuingOrderPassenger,
        brandName: String,
        markupEnabled: Boolean,
        isRoundTrip: Boolean,
        selectedMeals: List<MealProduct>,
        selectedSeats: List<SeatSelectionProduct>,
        selectedBaggage: List<BaggageOffer>,
        passengerIndex: Int,
        tripMetric: List<Int>?,
        tariffs: Map<RecordIndex, FareVariantJson>,
    ): PaymentDetailsAirPassengerState {
        // This is null when the record has no quote entry. All the price texts below then become
        // empty strings.
        val quoteDetailsOfCurrentRecord = quoteDetailsByRecord[state.recordIndex]
        // List.get throws IndexOutOfBoundsException if passengerIndex is outside the record's
        // passenger list. It does not return null.
        val quoteCurrentPassenger = quoteDetailsOfCurrentRecord?.get(passengerIndex)
        // The last segment of the record wins
        val currentSegmentBooking = bookingSegmentList.lastOrNull { it.recordIndex == state.recordIndex.value }

        // Each price text is an empty string when its value is missing. The ticket price uses
        // totalPrice when markupEnabled is true and markup.total otherwise. A discount of exactly
        // 0 is dropped and shown as empty. The tariff is clickable only when the chosen segment
        // has an airline code and fareTableExists is true, so a null flag counts as false.
        return PaymentDetailsAirPassengerState(
            passengerFullName = passenger.fullName(true),
            tariffName = tariffs[state.recordIndex]?.name.orEmpty(),
            ticketPriceText = (
                if (markupEnabled) quoteCurrentPassenger?.totalPrice else quoteCurrentPassenger?.markup?.total
                )?.let { formatPrice(it) }.orEmpty(),
            tariffPriceText = quoteCurrentPassenger?.quote?.let { formatPrice(it) }.orEmpty(),
            taxesPriceText = quoteCurrentPassenger?.taxes?.let { formatPrice(it) }.orEmpty(),
            zenvinexTaxesPriceText = quoteCurrentPassenger?.markup?.amount?.let { formatPrice(it) }.orEmpty(),
            discountText = quoteCurrentPassenger?.markup?.discount?.takeUnless { it.amount == 0L }?.let { formatPrice(it) }.orEmpty(),
            brandName = brandName,
            paymentDetailsPassengerTrip = buildExtrasFor(
                markupEnabled = markupEnabled,
                recordIndex = state.recordIndex,
                isRoundTrip = isRoundTrip,
                passengerIndex = passengerIndex,
                selectedMeals = selectedMeals,
                selectedSeats = selectedSeats,
                selectedBaggage = selectedBaggage,
                tripMetric = tripMetric,
            ),
            isTariffClickable = currentSegmentBooking?.airlineCode != null && currentSegmentBooking.fareTableExists == true,
            airlineCode = currentSegmentBooking?.airlineCode,
            markupEnabled = markupEnabled,
        )
    }
}
