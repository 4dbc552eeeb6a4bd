/*
 * Inputs that SearchBookingTokenUseCase.execute takes to get a booking token for the variant named
 * by searchVariantId, along with app, device, session, tracking and advertising details. Only
 * authInfo may be null.
 */
package app.booking9

import app.AppConfig
import app.tracking.AdAttribution
import app.tracking.AuthInfo
import app.tracking.DeviceId
import app.tracking.SessionId
import app.tracking.TicketTrackInfo
import search.model.LocalizationOptions

class SearchRequestData(
    val searchVariantId: String,
    val localizationOptions: LocalizationOptions,
    val appInfo: AppConfig,
    val deviceInfo: DeviceId,
    val sessionInfo: SessionId,
    val ticketTrackInfo: TicketTrackInfo,
    val advertisingInfo: AdAttribution,
    val authInfo: AuthInfo?,
    val childrenAges: List<Int>
)
