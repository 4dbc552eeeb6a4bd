package app.booking9

import app.AppConfig
import app.tracking.AdAttribution
import app.tracking.AuthInfo
import app.tracking.DeviceId
import app.tracking.SessionId
import app.search.state.FareSearchState
import app.email.validation.ValidEmailAddress
import passenger.documents.validation.Passenger as Passenger2

/**
 * The contact email arrives already validated as ValidEmailAddress. contactPhone is a plain
 * String, and contactName may be null.
 */
class CreateBookingRequestData(
    val passengers: List<Passenger2>,
    val aviaFares: FareSearchState,
    val contactEmail: ValidEmailAddress,
    val contactPhone: String,
    val contactName: String?,
    val appInfo: AppConfig,
    val deviceInfo: DeviceId,
    val sessionInfo: SessionId,
    val advertisingInfo: AdAttribution,
    val authInfo: AuthInfo?
)
