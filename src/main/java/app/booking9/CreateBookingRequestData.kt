package app.booking9

import app.AppConfig
import app.tracking.AdAttribution
import app.tracking.AuthInfo
import app.tracking.DeviceId
import app.tracking.SessionId
import app.search.state.FareSearchState
import app.email.validation.ValidEmailAddress
import passenger.documents.validation.Passenger as Passenger2
import ru.zenvinex.railway.data.network.model.RailwayPreferredSeatsForRecordJson

/**
 * The contact email arrives already validated as ValidEmailAddress. contactPhone is a plain
 * String; contactName and rzdSeats (the seats chosen on a train's seat screens) may be null.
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
    val authInfo: AuthInfo?,
    val rzdSeats: List<RailwayPreferredSeatsForRecordJson>?
)
