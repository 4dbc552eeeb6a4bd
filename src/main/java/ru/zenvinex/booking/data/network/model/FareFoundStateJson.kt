/*
 * Holds a booking state that carries fares, booking info, itinerary and localization data, without
 * the passenger, contact, payment, insurance, quote and VIP properties found on
 * BookingTicketStateJson. It implements BookingStateJson plus four With* interfaces, and it takes
 * every value through the constructor while leaving some of them writable afterwards.
 */
package ru.zenvinex.booking.data.network.model

import java.util.Date

import ru.zenvinex.booking.data.network.model.avia_fares.FareVariantJson
import ru.zenvinex.booking.data.network.model.avia_fares.WithAviaFaresJson
import ru.zenvinex.booking.data.network.model.booking.AcceptableDocumentsJson
import ru.zenvinex.booking.data.network.model.booking.BookingStatusJson
import ru.zenvinex.booking.data.network.model.booking.PriceAtSearchJson
import ru.zenvinex.booking.data.network.model.booking.RequirementsJson
import ru.zenvinex.booking.data.network.model.booking.SearchRequestInfoJson
import ru.zenvinex.booking.data.network.model.booking.WithBookingInfoJson
import ru.zenvinex.booking.data.network.model.itinerary.CodesJson
import ru.zenvinex.booking.data.network.model.itinerary.ItinerarySegmentJson
import ru.zenvinex.booking.data.network.model.itinerary.WithItineraryJson
import ru.zenvinex.booking.data.network.model.itinerary.WithItineraryLocalizationJson

/**
 * Nine properties, among them token, ancOrderToken, requirements, recordVehicles, allianceAirlines
 * and platingCarrier, are var, so anyone holding this instance can reassign them in place, and
 * every other holder of the same instance sees the change; the rest stay val. Unlike
 * BookingTicketStateJson, orderNumber is nullable here and the class is public rather than
 * internal. As a plain class, it compares by identity and has no copy().
 */
class FareFoundStateJson(
    override val action: BookingStatusJson,
    override val fareVariants: List<List<FareVariantJson>>,
    override var token: String,
    override val currency: String,
    override val country: String,
    override val lang: String,
    override var ancOrderToken: String,
    override val firstOrder: Boolean,
    override val currencyRate: Long,
    override val bookingExpiresAt: Date?,
    override var bonusUsageAllowed: Boolean,
    override var bonusTicketRewardAllowed: Boolean,
    override val priceAtSearch: PriceAtSearchJson?,
    override var requirements: RequirementsJson,
    override val tripMetric: List<Int>?,
    override val itinerary: List<ItinerarySegmentJson>,
    override val abroad: Boolean,
    override val externalFlight: Boolean,
    override var recordVehicles: List<WithItineraryJson.RecordVehicleJson>,
    override val codes: CodesJson,
    override val search: SearchRequestInfoJson,
    override var availableDocumentTypes: AcceptableDocumentsJson?,
    override var allianceAirlines: List<String>,
    override var platingCarrier: String,
    override val orderNumber: String?,

    ) : BookingStateJson, WithAviaFaresJson, WithBookingInfoJson, WithItineraryJson, WithItineraryLocalizationJson
