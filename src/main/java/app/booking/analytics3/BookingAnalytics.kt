/*
 * Builds analytics payloads for a booking from a BaseTicketResponse. Two builders fill the same
 * BaseTicketIxreNo: one takes optional PaymentDetails and derives passenger counts from the
 * response, and the other takes every price, payment and passenger value from its caller. The
 * small map functions then flatten the order, price, flight and payment-type parts into
 * string-keyed maps under fixed analytics keys, and analyticsMap joins those maps. Fields of
 * AdditionalIxreNo other than the payment type never reach these maps.
 */
package app.booking.analytics3

import analytics4.AdditionalIxreNo
import analytics4.BaseTicketIxreNo
import analytics4.OrderIxreNo
import analytics4.PaymentIxreNo
import analytics4.TicketIxreNo
import app.payment6.PaymentAdditionalDetails
import app.payment6.PaymentDetails
import params.Parameterized
import ru.zenvinex.analytics.common.MainFlowAnalyticProperties.Companion.toSegments
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.api.booking.model.PassengersCountJson
import ru.zenvinex.core.main.model.PaymentType
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.mainflow.data.network.model.getAllPassengersCount

/**
 * When paymentDetails is null, the result gets a total price of 0.0, a bonus count of 0, and null
 * payment type and additional services, so the analytics still get a full object. Segments always
 * come from the response's searchRequest.parts.
 */
fun BaseTicketResponse.fromTicketResponse(paymentDetails: PaymentDetails?): BaseTicketIxreNo {
    // Passenger counts are computed from the response itself, whereas fromTicketAndPrice uses
    // counts supplied by its caller.
    val allPassengersCount = this.getAllPassengersCount()
    // The order fields and the currency rate and code are copied straight from the response in
    // both builders.
    return BaseTicketIxreNo(
        ticketIxreNo = TicketIxreNo(
            cityFrom = departureCityCode,
            cityTo = arrivalCityCode,
            passengersTotalCount = allPassengersCount.totalPassengersCount,
            passengersAdultsCount = allPassengersCount.adults,
            passengersChildrenCount = allPassengersCount.children,
            passengersInfantsCount = allPassengersCount.infants,
            cabClass = cabinType,
            departureDate = toDepartureTime,
            returnDate = backDepartureTime
        ),
        orderIxreNo = OrderIxreNo(
            token = token,
            orderNumber = orderNumber,
            agent = agent,
            tag = tag
        ),
        paymentIxreNo = PaymentIxreNo(
            totalPrice = paymentDetails?.totalPrice?.amount?.toDouble() ?: 0.0,
            currencyRate = currencyRate,
            currencyCode = currency
        ),
        additionalIxreNo = AdditionalIxreNo(
            platingCarrier = platingCarrier,
            isSmartSplit = isSmartSplit,
            isCharter = isCharter,
            isSpecialFare = isSpecialFare,
            segments = searchRequest.parts.toSegments(),
            additionalServicesDetails = paymentDetails?.additionalServices,
            bonusCount = paymentDetails?.bonusUsed ?: 0L,
            paymentType = paymentDetails?.paymentType?.type
        )
    )
}

/**
 * The caller must supply the total price, since it is read without a null check. A null
 * paymentType yields a null payment type, and the services list and bonus amount are stored as
 * given.
 */
fun BaseTicketResponse.fromTicketAndPrice(
    totalPrice: Price,
    paymentType: PaymentType?,
    additionalServices: List<PaymentAdditionalDetails>,
    bonusAmountUsed: Long,
    passengersCount: PassengersCountJson
) = BaseTicketIxreNo(
    ticketIxreNo = TicketIxreNo(
        cityFrom = departureCityCode,
        cityTo = arrivalCityCode,
        passengersTotalCount = passengersCount.totalPassengersCount,
        passengersAdultsCount = passengersCount.adults,
        passengersChildrenCount = passengersCount.children,
        passengersInfantsCount = passengersCount.infants,
        cabClass = cabinType,
        departureDate = toDepartureTime,
        returnDate = backDepartureTime
    ),
    orderIxreNo = OrderIxreNo(
        token = token,
        orderNumber = orderNumber,
        agent = agent,
        tag = tag
    ),
    paymentIxreNo = PaymentIxreNo(
        totalPrice = totalPrice.amount.toDouble(),
        currencyRate = currencyRate,
        currencyCode = currency
    ),
    additionalIxreNo = AdditionalIxreNo(
        platingCarrier = platingCarrier,
        isSmartSplit = isSmartSplit,
        isCharter = isCharter,
        isSpecialFare = isSpecialFare,
        segments = searchRequest.parts.toSegments(),
        additionalServicesDetails = additionalServices,
        bonusCount = bonusAmountUsed,
        paymentType = paymentType?.type
    )
)

/**
 * Only the payment type leaves AdditionalIxreNo for analytics. Its value is null when no payment
 * type was known.
 */
fun AdditionalIxreNo.paymentTypeMap(): Map<String, Any?> = mapOf("payment_type" to paymentType)

/**
 * Absent parts add nothing; merged in order booking, price, flight, payment type.
 */
fun BaseTicketIxreNo.analyticsMap() = Parameterized.merge(
    orderIxreNo?.bookingMap().orEmpty(),
    paymentIxreNo?.priceMap().orEmpty(),
    ticketIxreNo?.flightMap().orEmpty(),
    additionalIxreNo?.paymentTypeMap().orEmpty()
)

/**
 * Values are passed through unchanged, so null order fields appear as null entries under their
 * keys.
 */
fun OrderIxreNo.bookingMap() = mapOf(
    "token" to token,
    "order_number" to orderNumber,
    "booking_agent" to agent,
    "booking_tag" to tag,
)

/**
 * order_total is the Double total. A value of 0.0 can mean either a zero price or that
 * fromTicketResponse received no payment details.
 */
fun PaymentIxreNo.priceMap() = mapOf(
    "currency" to currencyCode,
    "order_total" to totalPrice,
    "currency_to_rub" to currencyRate,
)

/**
 * Neither builder above sets xRequestId, so its value comes from TicketIxreNo itself.
 */
fun TicketIxreNo.flightMap() = mapOf(
    "departure_iata_code" to cityFrom,
    "arrival_iata_code" to cityTo,
    "departure_date" to departureDateText,
    "return_date" to returnDateText,
    "passengers" to passengersTotalCount,
    "adults" to passengersAdultsCount,
    "childs" to passengersChildrenCount,
    "infants" to passengersInfantsCount,
    "cabin_class" to cabClass,
    "x_request_id" to xRequestId
)
