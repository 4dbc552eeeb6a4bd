package statusmapper

import ru.zenvinex.api.account.model.booking_get.AviaPassengerTicketStatusJson
import ticketstatus.AviaTicketStatus

/** Maps an avia ticket's server status to the status the ticket view shows; none reads as UNKNOWN. */
class AviaStatusMapper {
    fun map(status: AviaPassengerTicketStatusJson?): AviaTicketStatus =
        status?.let { AviaTicketStatus.valueOf(it.name) } ?: AviaTicketStatus.UNKNOWN
}
