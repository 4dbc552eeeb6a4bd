/*
 * Models a booking or ticket response that Gson fills from JSON, and derives trip, airline,
 * station and flight-type facts from the raw fields. Most derived values are computed on every
 * read from the itinerary segments, tripMetric, record vehicles and the code lookup tables. The
 * smart-split check is the one expensive derivation, and its result is cached in a transient
 * field. Several getters expect a non-empty itinerary or present fallbacks and throw otherwise.
 * departureCity and arrivalCity catch such failures and return null.
 */
package ru.zenvinex.api.booking.model

import app.transport.codes.FLY_ARYSTAN_NAME
import app.transport.codes.getAirAstanaCode
import app.transport.codes.getAirFlyArystanCode
import com.google.gson.annotations.SerializedName
import isocodes.CurrencyCode
import java.io.Serializable
import java.util.Date
import app.booking.order2.BookingExtras
import app.booking.order2.CompleteBooking
import ru.zenvinex.api.account.model.booking_get.Oblavo
import ru.zenvinex.api.booking.model.payment.PaymentTypesOption
import ru.zenvinex.api.booking.model.prebooking.AcceptableDocument
import ru.zenvinex.api.booking.model.prebooking.ZendaRio
import ru.zenvinex.api.booking.model.prebooking.QuoteDetailsJson
import ru.zenvinex.api.booking.model.promocode.PromoCodeJson
import ru.zenvinex.api.booking.model.search.FlightType
import ru.zenvinex.api.booking.model.search.SearchRequest
import ru.zenvinex.api.booking.model.searchfare.FareVariantJson
import ru.zenvinex.api.booking.model.steptwo.CoverageJson
import ru.zenvinex.api.booking.model.steptwo.Details
import ru.zenvinex.api.booking.model.steptwo.GuaranteeJson
import ru.zenvinex.api.booking.model.steptwo.InsuranceJson
import ru.zenvinex.api.booking.model.steptwo.Notify
import ru.zenvinex.api.booking.model.steptwo.PaymentWithCardJson
import ru.zenvinex.api.booking.model.steptwo.Refund
import ru.zenvinex.api.remote.models.vip.VipStatusSuggestionJson
import ru.zenvinex.core.main.model.BookingAction
import ru.zenvinex.core.main.model.TransportStation
import value.types.TransportType
import app.core.DateUtils

open class BaseTicketResponse(
    @SerializedName("promo_code")
    override val promoCodeJson: PromoCodeJson? = null
) : BaseHttpResponse(), CompleteBooking, Charter, SpecialFare, BookingExtras, Serializable {

    @SerializedName("lang")
    override val languageCode: String? = null

    /**
     * Typed as Any so that a non-string JSON value still deserializes. currency treats anything
     * that is not a string as missing and falls back to "RUB".
     */
    @SerializedName("currency")
    private var responseCurrency: Any? = null

    override val orderNumber: String? = null
    override val token: String? = null

    @SerializedName("invoice_frozen")
    open val isInvoiceFrozen: Boolean = false

    @SerializedName("no_reserving")
    open val isNoReserving: Boolean = false

    override val currencyRate: Double = 1.0

    @SerializedName("fare_variants")
    override val searchFareVariants: List<List<FareVariantJson>>? = null

    @SerializedName("record_quote_details")
    override val quoteDetailsJsonList: List<List<QuoteDetailsJson>>? = null

    @SerializedName("available_document_types")
    open val acceptableDocument: AcceptableDocument? = null

    @SerializedName("fixed_passengers")
    var isFixedPassengers: Boolean = false
        private set

    @SerializedName("available_payment_types")
    override val availablePayments: List<String>? = null

    var allianceAirlines: List<String>? = null
        private set

    /**
     * Keys are record indexes. If two vehicle entries share a record index, associate keeps the
     * later one. The result is null when record_vehicles was absent.
     */
    val transportModes: Map<Int, TransportType>?
        get() {
            return recordVehicleJson?.associate { json ->
                when (json.type) {
                    VehicleJson.TRAIN -> json.recordIndex to TransportType.TRAIN
                    VehicleJson.PLANE -> json.recordIndex to TransportType.AIRPLANE
                }
            }
        }

    @SerializedName("record_vehicles")
    var recordVehicleJson: List<RecordVehicleJson>? = null
        private set

    @SerializedName("external_flight")
    override val isExternalFlight: Boolean = true

    var account: Account? = null
        private set

    @SerializedName("airline_booking")
    open val isAirlineBooking: Boolean? = null

    @SerializedName("booking_expires_at")
    var bookingExpireTime: String? = null
        private set

    @SerializedName("abroad")
    open val isAbroad: Boolean = false

    @SerializedName("already_reserved")
    var isAlreadyReserved: Boolean = false
        private set

    @SerializedName("online_reg")
    override val zendaRio: ZendaRio? = null

    var baggages: List<String>? = null
        private set

    @SerializedName("bonus_ticket_reward_allowed")
    override val isBonusTicketRewardAllowed: Boolean = false

    @SerializedName("bonus_usage_allowed")
    override val isBonusUsageAllowed: Boolean = false

    @SerializedName("country")
    override val countryCode: String? = null

    var issuedAt: String? = null
        private set
    override val insurance: InsuranceJson? = null
    override val refund: Refund? = null
    override val guarantee: GuaranteeJson? = null

    @SerializedName("flight_change_coverage")
    override val coverage: CoverageJson? = null
    var payment: PaymentWithCardJson? = null
        private set
    var notify: Notify? = null
        private set
    var oblavo: Oblavo? = null
        private set
    open val ancOrderToken: String? = null
    var details: Details? = null
    open val paymentTypesOptions: Map<String, PaymentTypesOption>? = null
    var platingCarrier: String? = null
        private set
    var fareWarnings: List<String>? = null
        private set
    var markup: Int = 0
        private set

    @SerializedName("time_changed")
    var timeChanged: Boolean = false
        private set

    private var firstOrder: Boolean = false

    override val isFirstOrder: Boolean
        get() = firstOrder

    override val vipStatus: VipStatusSuggestionJson? = null

    // Cached result of hasDifferentRecordIndexInOneTrip()
    @Transient
    var hasDifferentRecordIndexInOneTrip: Boolean? = null

    /**
     * True only for a smart split whose records include both a train and a plane. Plane-only or
     * train-only splits give false.
     */
    val isSmartSplitAviaRailway: Boolean
        get() {
            return isSmartSplit && transportModes?.let { modes ->
                modes.containsValue(TransportType.TRAIN) && modes.containsValue(TransportType.AIRPLANE)
            } == true
        }

    val accountStatus: String?
        get() = account?.status

    open val isBooked: Boolean
        get() = accountStatus == "booked"

    val isNewAccount: Boolean
        get() = account?.isNew ?: false

    override val currency: String
        get() = responseCurrency as? String ?: "RUB"

    /**
     * Has no fallback, unlike currency. The response must carry a currency string, or the cast
     * fails.
     */
    val currencyCode: CurrencyCode
        get() = CurrencyCode.requireValid(responseCurrency as String)

    /**
     * The three maps are merged with +, so a duplicate key takes the bus station over the railway
     * station over the airport.
     */
    override val transportStations: Map<String, TransportStation>?
        get() = codes?.run {
            airportsJson.map { (key, route) -> key to TransportStation.airport(route.airportFullName.orEmpty(), route.city?.cityName.orEmpty()) }.toMap() +
                railwayStationsJson.map { (key, route) -> key to TransportStation.rzdStation(route.stationName.orEmpty(), route.city.cityName.orEmpty()) }.toMap() +
                busStationsJson.map { (key, route) -> key to TransportStation.busStation(route.busStationName.orEmpty(), route.city.cityName.orEmpty()) }
        }

    val departureCityCode: String
        get() = bookingSegmentList[0].departureAirportCode

    open val toDepartureTime: Date?
        get() = bookingSegmentList[0].departureDateTime

    /**
     * For a round trip, the first tripMetric entry is the number of outbound segments. For
     * example, [2, 2] gives index 1, the last outbound segment. Without tripMetric, the code uses
     * the last segment with tripIndex 0 and throws if no such segment exists. A one-way trip ends
     * at the last segment.
     */
    val arrivalCityCode: String
        get() = if (isRoundTrip) {
            tripMetric?.let { tripMetric ->
                val segmentIndex = tripMetric.first() - 1
                check(segmentIndex >= 0) {
                    "segmentIndex не может быть меньше 0"
                }
                bookingSegmentList[segmentIndex].arrivalAirportCode
            } ?: bookingSegmentList.last {
                it.tripIndex == 0
            }.arrivalAirportCode
        } else {
            bookingSegmentList.last().arrivalAirportCode
        }

    override val tripMetric: List<Int>? = null

    /** A second trip (a segment of trip index 1 or more) makes it a round trip. */
    override val isRoundTrip: Boolean
        get() = bookingSegmentList.any { it.tripIndex > 0 }

    override val departureCity: City?
        get() = try {
            getDirectionCity(departureCityCode)
        } catch (e: Exception) {
            null
        }

    override val arrivalCity: City?
        get() = try {
            getDirectionCity(arrivalCityCode)
        } catch (e: Exception) {
            null
        }

    override val airlines: Map<String, AirlineJson>
        get() = buildAirlines(codes?.airlines ?: HashMap())

    /**
     * Needs at least two trips and a final arrival city whose name matches the departure city,
     * meaning the journey returns home. tripMetric[0] is the index of the first return segment.
     * For example, with [2, 2] the return leaves at segment 2. The bounds check guards a metric
     * that overruns the list.
     */
    override val backDepartureTime: Date?
        get() {
            val tripMetric = tripMetric ?: return null
            if (tripMetric.size <= 1) return null

            val arrivalCityCode = bookingSegmentList.last().arrivalAirportCode
            val cityName = transportStations?.get(arrivalCityCode)?.cityName

            val departureCityName = departureCity?.cityName ?: return null
            val backDepartureIndex = tripMetric[0]

            return if (cityName == departureCityName && backDepartureIndex < bookingSegmentList.size) {
                bookingSegmentList[backDepartureIndex].departureDateTime
            } else {
                null
            }
        }

    val cities: HashMap<String, City>?
        get() = codes?.cities

    val aircrafts: HashMap<String, String>?
        get() = codes?.aircrafts

    /**
     * Tries an offset-aware pattern first and then a literal 'Z' suffix. The result is null when
     * the field is absent or neither pattern parses.
     */
    override val bookingExpirationDate: Date?
        get() {
            var expirationDate: Date? = null
            bookingExpireTime?.let {
                expirationDate = DateUtils.parseOrNull(it, "yyyy-MM-dd'T'HH:mm:ssZZZZZ")
                if (expirationDate != null) return expirationDate
                bookingExpireTime?.let {
                    expirationDate = DateUtils.parseOrNull(it, "yyyy-MM-dd'T'HH:mm:ss'Z'")
                }
            }
            return expirationDate
        }

    @SerializedName("itinerary")
    override val bookingSegmentList: List<BookingSegmentJson> = ArrayList()

    override val search: SearchRequest?
        get() = getSearchRequest()

    override val cabinType: String
        get() = getSearchRequest().options.cabinClass

    /**
     * The search locale is used only when the response has no lang. If both are missing, the !!
     * throws.
     */
    override val suitableLanguageCode: String
        get() = languageCode ?: search?.options?.locale!!

    /**
     * Same fallback as the language code, with the search country used when country is absent.
     */
    override val suitableCountryCode: String
        get() = countryCode ?: search?.options?.country!!

    override val action: String? = null

    override val isCharter: Boolean
        get() = fareWarnings?.contains("charter") ?: false

    /**
     * The order sets precedence. A smart split that is also marked charter or special fare still
     * reports SMART_SPLIT.
     */
    override val flightType: FlightType
        get() = when {
            isSmartSplit -> FlightType.SMART_SPLIT
            isCharter -> FlightType.CHARTER
            isSpecialFare -> FlightType.SPECIAL_FARE
            else -> FlightType.REGULAR
        }

    override val isSpecialFare: Boolean
        get() = fareWarnings?.contains("special_fare") ?: false

    /**
     * False when record vehicle data is missing. An empty vehicle list gives true, because all()
     * holds on an empty map.
     */
    val isOnlyAvia: Boolean
        get() = transportModes?.all { it.value == TransportType.AIRPLANE } ?: false

    override val isSmartSplit: Boolean
        get() = hasDifferentRecordIndexInOneTrip()

    override val isCompleted: Boolean
        get() = action == BookingAction.COMPLETED.key

    /**
     * An empty alliance list falls back to the plating carrier alone. A null alliance list goes to
     * the else branch and yields an empty map. Codes with no entry in airlines are dropped
     * silently.
     */
    val availableAirlines: HashMap<String, AirlineJson>
        get() {
            val airlineMap = hashMapOf<String, AirlineJson>()
            if (allianceAirlines?.size == 0) {
                platingCarrier?.let {
                    airlines[it]?.let { airline -> airlineMap[it] = airline }
                }
            } else {
                allianceAirlines?.forEach {
                    airlines[it]?.let { airline -> airlineMap[it] = airline }
                }
            }
            return airlineMap
        }

    /**
     * tripMetric holds the segment count of each trip in itinerary order, and the loop walks it
     * with a running offset. For example, with [2, 1] and record indexes [0, 1, 1], the first trip
     * covers segments 0 and 1, whose indexes differ, so the result is true. One-segment trips are
     * skipped. The metric counts must not sum past the itinerary size, or subList throws. Every
     * exit stores its result so that later reads return the cached value.
     */
    private fun hasDifferentRecordIndexInOneTrip(): Boolean {
        hasDifferentRecordIndexInOneTrip?.let { return it }
        if (bookingSegmentList.size == 1) return false.also {
            hasDifferentRecordIndexInOneTrip = it
        }

        val tripMetric = tripMetric ?: return false.also {
            hasDifferentRecordIndexInOneTrip = it
        }
        var offset = 0
        for (metric in tripMetric) {
            if (metric != 1) {
                val segments = bookingSegmentList.subList(offset, offset + metric)
                val recordIndex = segments.first().recordIndex
                if (segments.any { it.recordIndex != recordIndex }) return true.also {
                    hasDifferentRecordIndexInOneTrip = it
                }
            }
            offset += metric
        }
        return false.also {
            hasDifferentRecordIndexInOneTrip = it
        }
    }

    /**
     * Maps a null agent to an empty string.
     */
    override fun agent(): String {
        return agent ?: ""
    }

    /**
     * Maps a null tag to an empty string.
     */
    override fun tag(): String {
        return tag ?: ""
    }

    /**
     * Adds a second airline entry whenever one specific airline code is present. The method writes
     * into the map it receives, so when codes.airlines exists, that table itself gains the entry.
     */
    private fun buildAirlines(airlinesHashMap: HashMap<String, AirlineJson>): Map<String, AirlineJson> {
        if (airlinesHashMap[getAirAstanaCode().value] != null) {
            airlinesHashMap[getAirFlyArystanCode().value] = AirlineJson(FLY_ARYSTAN_NAME, getAirFlyArystanCode().value)
        }
        return airlinesHashMap
    }

    /**
     * Lookup order is airport, then railway station, then bus station, then the plain city table
     * keyed by the same code. The result is null when codes is missing or nothing matches.
     */
    private fun getDirectionCity(code: String): City? {
        return codes?.run {
            airportsJson[code]?.city ?: railwayStationsJson[code]?.city ?: busStationsJson[code]?.city ?: this@BaseTicketResponse.cities?.get(code)
        }
    }

    /**
     * Both fields may be absent from the JSON. isNewAccount treats a missing flag as false, and
     * isBooked compares status with "booked".
     */
    data class Account(
        val status: String? = null,
        @SerializedName("new_account")
        val isNew: Boolean? = null
    ) : Serializable
}
