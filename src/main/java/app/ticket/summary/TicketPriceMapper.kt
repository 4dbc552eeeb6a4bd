/*
 * Builds the per-passenger state for the payment details screen: name, tariff name, formatted
 * price parts, airline logo and purchased extras. createPassengerItem looks up the passenger's
 * quote by record index and passenger index. It then formats each part through formatPrice, and
 * chooseDetails decides whether extras are omitted, grouped for one direction or split into
 * forward and backward directions. The extras builders filter the payment details' seat, meal and
 * baggage offer lists by index fields. They map each match through toSeatItem, toMealItems or
 * toBaggageItem into an AdditionalServiceInfo that carries both display text and the raw price.
 */
package app.ticket.summary

import ancillary4.BaggageProduct
import ancillary4.MealProduct
import ancillary4.SeatSelectionProduct
import app.core.text.Content
import app.core.text.Text
import app.format.PriceFormatter
import app.resourceids.PaymentDetailsStrings
import app.transport.codes.AirlineCodes
import app.transport.codes.CarrierCode
import app.transport.codes.FlightNumber
import booking.checkout.PaymentDetails
import booking.checkout.Ticket
import booking.checkout.Traveller
import payment.details.state.AdditionalServiceInfo
import payment.details.state.AdditionalTripData
import payment.details.state.PaymentDetailsAirPassengerState
import payment.details.state.PaymentDetailsPassengerTrip
import paymentsummary.PassengerListState
import ru.zenvinex.api.booking.model.searchfare.FareVariantJson
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.RecordIndex

/**
 * Holds only the injected price formatter, so one instance can map any number of passengers.
 */
class TicketPriceMapper(
    private val currencyTool: PriceFormatter
) {
    /**
     * Every price shown by this mapper passes through here with showAllMultiCurrencies set to
     * true.
     */
    private fun formatPrice(price: Price): String {
        return currencyTool.formatPrice(price, showAllMultiCurrencies = true)
    }

    /**
     * The baggage title comes from the bags list and the price text from the product's price,
     * which is also kept unformatted as rawPrice.
     */
    private fun BaggageProduct.toBaggageItem(): AdditionalServiceInfo {
        val bagsText = (bags as List<BaggageProduct.BaggageDimensions>).bags()
        val priceText = Text.factory.ofString(value = formatPrice(price = price))
        return AdditionalServiceInfo(
            paxInfoTitle = bagsText,
            paxInfoPrice = priceText,
            rawPrice = price
        )
    }

    /**
     * Only the free or paid label is chosen here; a price amount of exactly 0 picks the free
     * label, and the price itself is shown separately.
     */
    private fun amountLabel(price: Price): Text {
        val labelRes = if (price.amount == 0L) PaymentDetailsStrings.mealFree else PaymentDetailsStrings.mealPaid
        return Text.factory.ofResource(id = labelRes)
    }

    /**
     * An empty list gives the no-baggage label. Otherwise, weights such as 10 and 23 are joined as
     * "10, 23" into the baggage-weights resource.
     */
    private fun List<BaggageProduct.BaggageDimensions>.bags(): Text {
        return when {
            isEmpty() -> Text.factory.ofResource(id = PaymentDetailsStrings.baggageNone)

            else -> Text.factory.ofResource(
                id = PaymentDetailsStrings.baggageWeights,
                Content.factory.ofString(this.joinToString(", ") { it.weight.toString() })
            )
        }
    }

    /**
     * Produces one item per meal in the same order, so an empty meal list yields an empty list
     * rather than null.
     */
    private fun List<MealProduct>.toMealItems(): List<AdditionalServiceInfo> {
        return map { meal ->
            AdditionalServiceInfo(
                paxInfoTitle = amountLabel(price = meal.price),
                paxInfoPrice = Text.factory.ofString(value = formatPrice(price = meal.price)),
                rawPrice = meal.price
            )
        }
    }

    /**
     * The one-way case does not look at tripIndex. It takes the first seat whose row and
     * passengerIndex match, every meal whose dishIndex and quantity match, and the first baggage
     * whose passengerIndex and quantity match.
     */
    private fun buildSimpleDetails(
        recordIndex: RecordIndex,
        paymentDetails: PaymentDetails,
        passengerIndex: Int
    ): PaymentDetailsPassengerTrip {
        val seat = paymentDetails.airplaneSeatOfferList
            .firstOrNull { it.row == recordIndex && it.passengerIndex == passengerIndex }

        val mealForPassenger = paymentDetails.mealOfferList
            .filter { it.dishIndex == recordIndex && it.quantity == passengerIndex }

        val baggage = paymentDetails.baggageOfferList
            .firstOrNull { it.passengerIndex == recordIndex && it.quantity == passengerIndex }

        return PaymentDetailsPassengerTrip.OneWayTrip(
            body = AdditionalTripData(
                airplaneSeat = seat?.toSeatItem(),
                meals = mealForPassenger.toMealItems(),
                baggage = baggage?.toBaggageItem()
            )
        )
    }

    /**
     * Собирает данные о доп. услугах для рейса в двух направлениях.
     * Принимает индекс записи, данные об оплате, метрику рейса и индекс пассажира.
     * Возвращает сущность [PaymentDetailsPassengerTrip.RoundTrip] с данными oб услугах для двух направлений.
     */
    //Получение данных об услугах для двух рейсов и их подготовка
    private fun buildTripDetails(
        recordIndex: RecordIndex,
        paymentDetails: PaymentDetails,
        tripMetrics: List<Int>,
        passengerIndex: Int
    ): PaymentDetailsPassengerTrip {
        // The first trip metric is the split point for meals only: passengerIndex below it goes
        // forward, otherwise backward. For example, with a metric of 2, values 0 and 1 are forward
        // and 2 and 3 are backward. With no metrics it is 0, so every matching meal goes backward.
        val tripIndex = tripMetrics.firstOrNull() ?: 0

        // Seats and baggage are split by tripIndex instead: 0 means forward and 1 means backward.
        // An offer with a null tripIndex matches neither direction.
        val firstTripSeat = paymentDetails.airplaneSeatOfferList
            .firstOrNull { it.row == recordIndex && it.tripIndex?.value == 0 && it.passengerIndex == passengerIndex }

        val firstTripMeal = paymentDetails.mealOfferList
            .filter { it.dishIndex == recordIndex && it.passengerIndex < tripIndex && it.quantity == passengerIndex }

        val firstTripBaggage = paymentDetails.baggageOfferList
            .firstOrNull { it.passengerIndex == recordIndex && it.tripIndex?.value == 0 && it.quantity == passengerIndex }

        val secondTripSeat = paymentDetails.airplaneSeatOfferList
            .firstOrNull { it.row == recordIndex && it.tripIndex?.value == 1 && it.passengerIndex == passengerIndex }

        val secondTripMeal = paymentDetails.mealOfferList
            .filter { it.dishIndex == recordIndex && it.passengerIndex >= tripIndex && it.quantity == passengerIndex }

        val secondTripBaggage = paymentDetails.baggageOfferList
            .firstOrNull { it.passengerIndex == recordIndex && it.tripIndex?.value == 1 && it.quantity == passengerIndex }

        // A direction's label is shown when that direction has at least one seat, one meal or a
        // baggage item.
        val isFirstLabelVisible = firstTripBaggage != null || firstTripMeal.isNotEmpty() || firstTripSeat != null
        val isSecondLabelVisible = secondTripBaggage != null || secondTripMeal.isNotEmpty() || secondTripSeat != null

        return PaymentDetailsPassengerTrip.RoundTrip(
            forwardIsVisible = isFirstLabelVisible,
            forwardBody = AdditionalTripData(
                airplaneSeat = firstTripSeat?.toSeatItem(),
                meals = firstTripMeal.toMealItems(),
                baggage = firstTripBaggage?.toBaggageItem()
            ),
            backwardIsVisible = isSecondLabelVisible,
            backwardBody = AdditionalTripData(
                airplaneSeat = secondTripSeat?.toSeatItem(),
                meals = secondTripMeal.toMealItems(),
                baggage = secondTripBaggage?.toBaggageItem()
            )
        )
    }

    /**
     * The seat text combines seatType with fareIndex followed directly by letter; for example,
     * fareIndex 12 and letter A give "12A".
     */
    private fun SeatSelectionProduct.toSeatItem(): AdditionalServiceInfo {
        val seatDesc = Text.factory.ofResource(
            id = PaymentDetailsStrings.seatDescription,
            Content.factory.ofString(value = seatType),
            Content.factory.ofString(value = "$fareIndex${letter}")
        )
        val priceText = Text.factory.ofString(value = formatPrice(price = this.price))
        return AdditionalServiceInfo(
            paxInfoTitle = seatDesc,
            paxInfoPrice = priceText,
            rawPrice = price
        )
    }

    /**
     * Выбор, нужно ли формировать данные о доп. услугах для рейса в двух направлениях или в одну сторону.
     * Возвращает корректную сущность [PaymentDetailsPassengerTrip].
     */
    private fun chooseDetails(
        isB2B: Boolean,
        recordIndex: RecordIndex,
        ticket: Ticket,
        paymentDetails: PaymentDetails,
        passengerIndex: Int
    ): PaymentDetailsPassengerTrip {
        // The order of the checks matters: when isB2B is false, the result is NoTrip even for a
        // round trip. createPassengerItem passes markupEnabled as isB2B.
        return when {
            !isB2B -> PaymentDetailsPassengerTrip.NoTrip
            ticket.isRoundTrip -> buildTripDetails(recordIndex, paymentDetails, ticket.tripMetric.orEmpty(), passengerIndex)
            else -> buildSimpleDetails(recordIndex, paymentDetails, passengerIndex)
        }
    }

    /**
     * Формируем данные для отрисовки пассажира: ФИО, цены билета, список доп. услуг
     */
    fun createPassengerItem(
        state: PassengerListState.Loaded,
        step2Ticket: Ticket,
        step2PaymentDetails: PaymentDetails,
        traveller: Traveller,
        brandName: String,
        markupEnabled: Boolean,
        passengerIndexValue: Int,
        tariffs: Map<RecordIndex, FareVariantJson>
    ): PaymentDetailsAirPassengerState {
        val recordIndex = state.recordIndex
        // The quote is looked up by record index, then by passenger index. If either lookup
        // misses, it is null, and every price string below becomes empty.
        val passengerPrice = step2Ticket.quoteDetails[recordIndex]?.get(passengerIndexValue)

        // Segments are grouped by their recordIndex and the first segment in the group for
        // recordIndex.value is taken. If there is none, the airline code is null and the ticket
        // flag below ends up false.
        val airLine = step2Ticket.bookingSegmentList.groupBy { it.recordIndex }[recordIndex.value]?.firstOrNull()
        val flightNumber = airLine?.flightNumber?.let { FlightNumber.checkValue(it) }
        val airlineCode = airLine?.airlineCode
            ?.let { CarrierCode.of(AirlineCodes.resolveCarrier(CarrierCode.checkNotBlank(it), flightNumber)).value }
        val hasFareTable = airLine?.fareTableExists
        val passengerName = traveller.getFullName(true)

        //Если включена наценка, показываем “Цена билета” как totalPrice, иначе markup.total
        val fullPrice = if (markupEnabled) passengerPrice?.totalPrice else passengerPrice?.markup?.total
        // Each missing price part becomes an empty string rather than null, so the state never
        // carries a null amount.
        val totalFormatted = fullPrice?.let { formatPrice(it) }.orEmpty()
        val tariffPriceAmount = passengerPrice?.quote?.let { formatPrice(it) }.orEmpty()
        val taxPriceAmount = passengerPrice?.taxes?.let { formatPrice(it) }.orEmpty()
        val serviceFeePriceAmount = passengerPrice?.markup?.amount?.let { formatPrice(it) }.orEmpty()
        // A discount of exactly 0 is dropped. A null discount passes takeIf, because null is not
        // equal to 0L, but let is skipped, so it also ends up as an empty string.
        val discountPriceAmount = passengerPrice?.markup?.discount.takeIf { it?.amount != 0L }?.let { formatPrice(it) }.orEmpty()

        // In isUseTicket the elvis binds tighter than &&, so the flag is true only with an airline
        // code and a fare-table flag that is true; a null flag counts as false. The total-price
        // row follows markupEnabled.
        return PaymentDetailsAirPassengerState(
            passengerName = passengerName,
            passengerTariffName = tariffs[recordIndex]?.name.orEmpty(),
            paxTotalPriceAmount = totalFormatted,
            paxTariffPriceAmount = tariffPriceAmount,
            paxTaxPriceAmount = taxPriceAmount,
            paxServiceFeePriceAmount = serviceFeePriceAmount,
            paxDiscountPriceAmount = discountPriceAmount,
            passengerType = brandName,
            additionalTripData = chooseDetails(markupEnabled, recordIndex, step2Ticket, step2PaymentDetails, passengerIndexValue),
            isUseTicket = airlineCode != null && hasFareTable ?: false,
            airlineLogoUrl = airlineCode?.let { CarrierCode.airlinePrefix(it) }.orEmpty(),
            isTotalPriceVisible = markupEnabled,
        )
    }
}
