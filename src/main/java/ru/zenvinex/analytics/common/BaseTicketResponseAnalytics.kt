package ru.zenvinex.analytics.common

import app.payment6.PaymentDetails
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.mainflow.data.network.model.getAllPassengersCount

/**
 * Without paymentDetails, price is 0.0, bonuses are 0, services are empty and paymentMethod is
 * null. Passenger counts are computed once and shared by all count fields.
 */
fun BaseTicketResponse.toMainFlowAnalyticProperties(paymentDetails: PaymentDetails?): MainFlowAnalyticProperties {
    val passengers = getAllPassengersCount()
    return MainFlowAnalyticProperties(
        orderId = token,
        countPassengers = passengers.totalPassengersCount,
        departureCity = departureCityCode,
        arrivalCity = arrivalCityCode,
        departureDatetime = toDepartureTime,
        comebackDatetime = backDepartureTime,
        planeCompany = platingCarrier,
        isPart = isSmartSplit,
        isCharter = isCharter,
        isFreeLuggage = isSpecialFare,
        classType = cabinType,
        ticketSearchParts = MainFlowAnalyticProperties.mapTicketSearchParts(searchRequest.parts),
        price = paymentDetails?.totalPrice?.amount ?: 0.0,
        currency = currency,
        currencyRate = currencyRate,
        activeServices = paymentDetails?.additionalServices ?: emptyList(),
        adultCount = passengers.adults,
        childCount = passengers.children,
        babyCount = passengers.infants,
        bonusesUsed = paymentDetails?.bonusUsed ?: 0L,
        agent = agent,
        tag = tag,
        orderNumber = orderNumber,
        paymentMethod = paymentDetails?.paymentType?.type
    )
}
