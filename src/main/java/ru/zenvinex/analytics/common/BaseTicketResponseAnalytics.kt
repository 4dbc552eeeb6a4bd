/*
 * Turns a booking ticket response plus optional payment details into the
 * MainFlowAnalyticProperties used for analytics events. Passenger counts come from one
 * getAllPassengersCount call, and segments come from the search request's parts. The remaining
 * fields are copied from the response or the payment details.
 */
package ru.zenvinex.analytics.common

import app.payment6.PaymentDetails
import ru.zenvinex.analytics.common.MainFlowAnalyticProperties.Companion.toSegments
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.mainflow.data.network.model.getAllPassengersCount

fun BaseTicketResponse.toMainFlowAnalyticProperties(paymentDetails: PaymentDetails?): MainFlowAnalyticProperties {
    // Computed once and reused for the total, adult, child and infant counts.
    val passengers = getAllPassengersCount()
    // When paymentDetails is null, the event is still built: price falls back to 0.0, bonuses to
    // 0L, services to an empty list and payment type to null.
    return MainFlowAnalyticProperties(
        token = token,
        passengersTotalCount = passengers.totalPassengersCount,
        cityFrom = departureCityCode,
        cityTo = arrivalCityCode,
        departureDate = toDepartureTime,
        returnDate = backDepartureTime,
        platingCarrier = platingCarrier,
        isSmartSplit = isSmartSplit,
        isCharter = isCharter,
        isSpecialFare = isSpecialFare,
        cabClass = cabinType,
        segments = searchRequest.parts.toSegments(),
        totalPrice = paymentDetails?.totalPrice?.amount?.toDouble() ?: 0.0,
        currencyCode = currency,
        currencyRate = currencyRate,
        additionalServicesDetails = paymentDetails?.additionalServices ?: emptyList(),
        passengersAdultsCount = passengers.adults,
        passengersChildrenCount = passengers.children,
        passengersInfantsCount = passengers.infants,
        bonusCount = paymentDetails?.bonusUsed ?: 0L,
        agent = agent,
        tag = tag,
        orderNumber = orderNumber,
        paymentType = paymentDetails?.paymentType?.type
    )
}
