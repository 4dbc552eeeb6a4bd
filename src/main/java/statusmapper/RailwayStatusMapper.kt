package statusmapper

import ru.zenvinex.api.account.model.booking_get.RailwayPassengerTicketStatusJson
import ticketstatus.RailwayTicketStatus

/** Maps a railway ticket's server status to the status the ticket view shows; none reads as UNKNOWN. */
class RailwayStatusMapper {
    fun map(status: RailwayPassengerTicketStatusJson?): RailwayTicketStatus =
        status?.let { RailwayTicketStatus.valueOf(it.name) } ?: RailwayTicketStatus.UNKNOWN
}
