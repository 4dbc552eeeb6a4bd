package booking.model

import ancillary.AirplaneSeatAncillary
import ru.zenvinex.api.booking.model.BaseTicketResponse

/** The booked ticket together with the seats bought for it. */
class SegmentsBundle(
    val ticket: BaseTicketResponse,
    val products: List<AirplaneSeatAncillary>,
)
