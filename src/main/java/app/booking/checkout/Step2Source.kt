/*
 * Gathers the data a checkout step needs about an order: identifiers, route cities, passengers,
 * payment and insurance options, locale and currency, plus lookup maps for transport modes,
 * aircraft and stations. As an immutable data class it has value equality, and changed versions
 * come from copy.
 */
package app.booking.checkout

import isocodes.CurrencyCode
import app.insurance.AlfastrahCoverageData
import app.insurance.InsuranceData
import app.insurance.VipStatus
import value.types.LanguageCode
import value.types.TransportType
import ru.zenvinex.api.booking.model.BookingSegmentJson
import ru.zenvinex.api.booking.model.City
import ru.zenvinex.api.booking.model.prebooking.QuoteDetailsJson
import ru.zenvinex.api.booking.model.search.FlightType
import ru.zenvinex.api.booking.model.search.SearchRequest
import ru.zenvinex.api.booking.model.steptwo.Details
import ru.zenvinex.api.booking.model.steptwo.PassengerStepTwoRequest
import ru.zenvinex.core.main.model.TransportStation

/**
 * Payments, quote details, coverage, insurance, VIP status, search and transport modes are
 * nullable and need null handling; the non-null lists and maps may still be empty.
 */
data class Step2Source(
    val orderNumber: String,
    val orderToken: String,
    val departureCity: City,
    val arrivalCity: City,
    val cabinType: String,
    val flightType: FlightType,
    val passengers: List<PassengerStepTwoRequest>,
    val availablePayments: List<String>?,
    val recordQuotesDetails: List<List<QuoteDetailsJson>>?,
    val isBonusUsageAllowed: Boolean,
    val isExternalFlight: Boolean,
    val alfastrahCoverage: AlfastrahCoverageData?,
    val insurance: InsuranceData?,
    val vipStatus: VipStatus?,
    val details: Details,
    val search: SearchRequest?,
    val countryCode: String,
    val language: LanguageCode,
    val currency: CurrencyCode,
    val isNewAccount: Boolean,
    val transportModes: Map<Int, TransportType>?,
    val aircrafts: Map<String, String>,
    val transportStations: Map<String, TransportStation>,
    val bookingSegmentList: List<BookingSegmentJson>,
    val isSmartSplitAviaRailway: Boolean
)
