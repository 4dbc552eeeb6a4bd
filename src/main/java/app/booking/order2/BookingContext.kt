/*
 * Read-only view of an order's context: token and order number, cities and dates, cabin and flight
 * type, locale codes, currency and rate, payments, promo and bonus flags, and quote details. The
 * nested helper object gives Java callers a static locale check.
 */
package app.booking.order2

import java.util.Date

import ru.zenvinex.api.booking.model.City
import ru.zenvinex.api.booking.model.prebooking.QuoteDetailsJson
import ru.zenvinex.api.booking.model.promocode.PromoCodeJson
import ru.zenvinex.api.booking.model.search.FlightType
import ru.zenvinex.api.booking.model.search.SearchRequest

interface BookingContext {
    val token: String?
    val orderNumber: String?
    val arrivalCity: City?
    val backDepartureTime: Date?
    val cabinType: String
    val departureCity: City?
    val flightType: FlightType
    val isExternalFlight: Boolean
    val languageCode: String?
    val countryCode: String?
    val suitableLanguageCode: String
    val suitableCountryCode: String
    val isCompleted: Boolean
    val currencyRate: Double
    val currency: String
    val availablePayments: List<String>?
    val search: SearchRequest?
    fun tag(): String
    val bookingExpirationDate: Date?
    val action: String?
    val isFirstOrder: Boolean
    val promoCodeJson: PromoCodeJson?
    val isBonusTicketRewardAllowed: Boolean
    val isBonusUsageAllowed: Boolean
    val quoteDetailsJsonList: List<List<QuoteDetailsJson>>?
    fun agent(): String

    object BookingContextHelper {
        /**
         * The result is true only when the country code is exactly "RU" and the language code is
         * exactly "ru". A null value or a different letter case gives false.
         */
        @JvmStatic
        fun isRussian(c: BookingContext): Boolean =
            c.countryCode == "RU" && c.languageCode == "ru"
    }
}
