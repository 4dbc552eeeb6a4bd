/*
 * Converts booking-flow models into analytics payloads and hands them to BookingAnalytics. Private
 * helpers reshape travellers and tariffs into maps and SparseArrays keyed by record index. The
 * public AnalyticsService extensions pass themselves as devAnalytics. toPassenger is shared with
 * PassengerChangeTracker, so both per-field change events and submit events describe passengers
 * the same way.
 */
package app.booking.passenger

import android.util.SparseArray
import app.analytics3.BookingAnalytics
import app.analytics3.PassengerInfo
import analytics4.BaseTicketIxreNo
import app.analytics8.AnalyticsService
import app.core.DateUtils
import app.document.DocumentType
import app.flight.model.AirlineTariffs
import app.passengers3.RailwayState
import app.traveller.resolveAgeGroup
import app.traveller2.Traveller
import app.traveller2.TravellerGroup
import ru.zenvinex.analytics.common.MainFlowAnalyticProperties
import ru.zenvinex.api.account.model.account_get.Passenger
import ru.zenvinex.api.booking.model.BookingSegmentJson
import ru.zenvinex.api.booking.model.milarex.TelmeRo as ApiTelmeRo
import ru.zenvinex.api.booking.model.searchfare.FareVariantJson
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.key
import ru.zenvinex.core.main.model.networkString
import ru.zenvinex.core.main.utils.toLowerCaseEnglish
import ru.zenvinex.mainflow.data.network.model.prebooking.PrebookingJsonResponse
import ru.zenvinex.mainflow.data.network.model.searchfare.SearchFareJsonResponse
import tariffs.TariffState

/**
 * A null list gives an empty result. Each traveller becomes one map with a lower-cased age group,
 * document country and lower-cased document type.
 */
private fun List<Traveller>?.toTravellerMaps(): List<Map<String, Any>> = orEmpty().map {
    mapOf(
        "passenger_type" to it.declaredPassengerAge.resolveAgeGroup(false).name.toLowerCaseEnglish(),
        "citizenship" to it.documentCountry,
        "document_type" to it.documentType.name.toLowerCaseEnglish()
    )
}

/**
 * Keys by the integer value of RecordIndex. Two entries with the same value would leave only the
 * last one put.
 */
private fun Map<RecordIndex, AirlineTariffs>.toFareVariantArray() = SparseArray<List<FareVariantJson>>().apply {
    this@toFareVariantArray.forEach { entry -> put(entry.key.value, entry.value.fareVariants) }
}

/**
 * Iterates the keys of initialTariffs and looks each up in selectedVariants. Every initial record
 * must have a selected variant, or the !! throws NullPointerException.
 */
private fun TariffState.toTariffArray() = SparseArray<FareVariantJson>().apply {
    initialTariffs.forEach { entry ->
        val index = entry.key.value
        val tariff = selectedVariants[entry.key]
        put(index, tariff!!)
    }
}

/**
 * Builds the network Passenger plus UI flags. The middle-name button is enabled only when the
 * traveller has no middle name. Example: with isDocumentRequired false, the name, birthdate,
 * gender and citizenship are kept while documentNumber, documentExpire and documentType all become
 * null.
 */
fun Traveller.toPassenger(isMiddleNameRequired: Boolean, isDocumentRequired: Boolean) = PassengerInfo(
    Passenger(
        type = declaredPassengerAge.resolveAgeGroup(false).networkString,
        gender = gender?.key,
        firstName = firstName,
        lastName = lastName,
        middleName = middleName,
        birthdate = birthdate?.let { DateUtils.formatIsoDate(it) },
        citizenship = documentCountry,
        documentNumber = documentNumber.takeIf { isDocumentRequired },
        documentExpire = expirationDate?.date?.let { DateUtils.formatIsoDate(it) }.takeIf { isDocumentRequired },
        documentType = DocumentType(documentType.name.toLowerCaseEnglish()).takeIf { isDocumentRequired }?.value,
        milaRex = mileageCard?.let {
            // A present mileage card becomes a one-element list with its pan and airline prefix.
            // No card gives an empty list rather than null.
            listOf(
                ApiTelmeRo(
                    pan = it.pan,
                    airlineCode = it.airline.airlinePrefix()
                )
            )
        } ?: emptyList()
    ),
    middleNameRequired = isMiddleNameRequired,
    middleNameButtonEnabled = !hasMiddleName
)

/**
 * Route, dates, fare flags and currency come from the search fare response. Agent, tag, plating
 * carrier and total passenger count come from the prebooking response. The price comes from the
 * caller.
 */
private fun AnalyticsService.buildAnalyticsProperties(
    prebookingResponse: PrebookingJsonResponse,
    searchFareResponse: SearchFareJsonResponse,
    totalPrice: Double
): MainFlowAnalyticProperties {
    return MainFlowAnalyticProperties(
        fromAirportCode = searchFareResponse.departureCityCode,
        toAirportCode = searchFareResponse.arrivalCityCode,
        departureTDate = searchFareResponse.toDepartureTime,
        returnDTDate = searchFareResponse.backDepartureTime,
        agent = prebookingResponse.agent,
        tag = prebookingResponse.tag,
        passengersCount = prebookingResponse.searchRequest.passengersCount.totalPassengersCount,
        marketingCarrier = prebookingResponse.platingCarrier,
        smartSplit = searchFareResponse.isSmartSplit,
        specialFare = searchFareResponse.isSpecialFare,
        isCharter = searchFareResponse.isCharter,
        currency = searchFareResponse.currency,
        currencyRate = searchFareResponse.currencyRate,
        price = totalPrice,
    )
}

/**
 * Reports a successful page load. A null payment block in properties falls back to a total price
 * of 0.0.
 */
fun AnalyticsService.sendPrebookingEvent(
    properties: BaseTicketIxreNo,
    prebookingResponse: PrebookingJsonResponse,
    searchFareResponse: SearchFareJsonResponse,
    tariffState: TariffState,
    duration: Float,
    cyleRix: TravellerGroup,
) {
    buildAnalyticsProperties(prebookingResponse, searchFareResponse, properties.paymentIxreNo?.totalPrice ?: 0.0)
    // isTariffSelectionSuccess reflects whether every selected tariff still matches its initial
    // one. Passenger count and travel purposes both come from the same traveller group.
    BookingAnalytics.trackPageLoadSuccess(
        devAnalytics = this,
        passportIndicatorStatus = prebookingResponse.requirements?.additionalReservingFields,
        initialVariants = tariffState.initialTariffs.toFareVariantArray(),
        properties = properties,
        isTariffSelectionSuccess = tariffState.allSelectedMatchInitial(),
        passengersTravelPurposes = cyleRix.toList().toTravellerMaps(),
        passengerCount = cyleRix.size(),
        requestDuration = duration
    )
}

/**
 * Reports a form submit. A null traveller list yields empty passenger and travel-purpose lists.
 */
fun AnalyticsService.sendPassengerEvent(
    isValidFields: Boolean,
    email: String?,
    phone: String?,
    tariffState: TariffState,
    analyticProperties: BaseTicketIxreNo,
    selectedBaggagePriceAmount: Long?,
    travellerItems: List<Traveller>?,
    railwayState: RailwayState?,
    isMiddleNameRequired: Boolean,
    isDocumentRequired: Boolean
) {
    // toTariffArray needs a selected variant for every initial record, so an incomplete
    // TariffState throws before anything is tracked.
    BookingAnalytics.trackSubmit(
        devAnalytics = this,
        isValidFields = isValidFields,
        email = email,
        phone = phone,
        passengers = travellerItems.orEmpty().map { it.toPassenger(isMiddleNameRequired, isDocumentRequired) },
        properties = analyticProperties,
        selectedTariffs = tariffState.toTariffArray(),
        areAllTariffsInitial = tariffState.allSelectedMatchInitial(),
        baggagePrice = selectedBaggagePriceAmount,
        passengersTravelPurposes = travellerItems.toTravellerMaps(),
        railwayState = railwayState
    )
}

fun AnalyticsService.sendError(
    properties: BaseTicketIxreNo,
    error: Throwable,
) {
    // Forwards the failure with the shared properties. Nothing is mapped here.
    BookingAnalytics.trackSearchFareError(this, properties, error)
}

/**
 * Sends one map per booking segment, in list order.
 */
fun AnalyticsService.sendSegmentEvent(
    properties: BaseTicketIxreNo,
    bookingSegmentList: List<BookingSegmentJson>,
    flightType: String
) {
    // segment_index is 1-based: the segment at list position 0 is sent as 1. The ticket and part
    // indices are passed through unchanged from the segment.
    BookingAnalytics.trackSearchFareSuccess(
        this,
        properties,
        bookingSegmentList.mapIndexed { index, segment ->
            mapOf(
                "segment_index" to index + 1,
                "ticket_index" to segment.recordIndex,
                "part_index" to segment.tripIndex,
                "departure_code" to segment.departureAirportCode,
                "arrival_code" to segment.arrivalAirportCode,
                "departure_time" to segment.departureDate,
                "arrival_time" to segment.arrivalDate,
                "flight_time_mins" to segment.flightTime,
                "operating_carrier" to segment.carrierCode,
                "marketing_carrier" to segment.airlineCode,
                "marketing_flight_number" to segment.flightNumber
            )
        },
        flightType = flightType
    )
}
