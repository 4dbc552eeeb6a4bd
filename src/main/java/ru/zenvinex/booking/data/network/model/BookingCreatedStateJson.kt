/*
 * Holds the booking state for the created status, carrying only the booking-info, itinerary and
 * itinerary-localization data that BookingStateJson requires, with no passenger, payment, fare or
 * insurance fields. Every property is a read-only val fixed at construction, and the status itself
 * is passed in as action rather than implied by the type. The trip metric, expiry date, document
 * types and order number may be null.
 */
package ru.zenvinex.booking.data.network.model

import java.util.Date

import ru.zenvinex.booking.data.network.model.booking.AcceptableDocumentsJson
import ru.zenvinex.booking.data.network.model.booking.BookingStatusJson
import ru.zenvinex.booking.data.network.model.booking.RequirementsJson
import ru.zenvinex.booking.data.network.model.booking.SearchRequestInfoJson
import ru.zenvinex.booking.data.network.model.booking.WithBookingInfoJson
import ru.zenvinex.booking.data.network.model.itinerary.CodesJson
import ru.zenvinex.booking.data.network.model.itinerary.ItinerarySegmentJson
import ru.zenvinex.booking.data.network.model.itinerary.WithItineraryJson
import ru.zenvinex.booking.data.network.model.itinerary.WithItineraryLocalizationJson

/**
 * A plain class rather than a data class, so equals and hashCode compare identity and there is no
 * copy; a changed state needs a new instance. The three With interfaces after BookingStateJson are
 * already inherited through it and add no members.
 */
class BookingCreatedStateJson(
    override val action: BookingStatusJson,

    override val token: String,
    override val currency: String,
    override val country: String,
    override val lang: String,
    override val ancOrderToken: String,
    override val firstOrder: Boolean,
    override val currencyRate: Long,
    override val bookingExpiresAt: Date?,
    override val bonusUsageAllowed: Boolean,
    override val bonusTicketRewardAllowed: Boolean,
    override val requirements: RequirementsJson,

    override val tripMetric: List<Int>?,
    override val itinerary: List<ItinerarySegmentJson>,
    override val abroad: Boolean,
    override val externalFlight: Boolean,
    override val recordVehicles: List<WithItineraryJson.RecordVehicleJson>,
    override val codes: CodesJson,

    override val search: SearchRequestInfoJson,
    override val availableDocumentTypes: AcceptableDocumentsJson?,
    override val allianceAirlines: List<String>,

    override val platingCarrier: String,
    override val orderNumber: String?,
) : BookingStateJson,
    WithBookingInfoJson,
    WithItineraryJson,
    WithItineraryLocalizationJson
