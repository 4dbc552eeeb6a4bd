/*
 * Declares the booking fields shared by the JSON models that implement it. Nullable members such
 * as bookingExpiresAt, availableDocumentTypes and orderNumber may be absent, while the rest are
 * typed as always present.
 */
package ru.zenvinex.booking.data.network.model.booking

import java.util.Date

interface WithBookingInfoJson {
    val allianceAirlines: List<String>
    val bookingExpiresAt: Date?
    val currency: String
    val currencyRate: Long
    val lang: String
    val country: String
    val token: String
    val search: SearchRequestInfoJson
    val firstOrder: Boolean
    val requirements: RequirementsJson
    val availableDocumentTypes: AcceptableDocumentsJson?
    val ancOrderToken: String
    val orderNumber: String?
    val bonusTicketRewardAllowed: Boolean
    val bonusUsageAllowed: Boolean
    val platingCarrier: String
}
