package support.refund

import am.a_2
import am.o_2
import am.y_2
import ru.zenvinex.refund.data.network.model.AvailableActionsJsonResponse
import ru.zenvinex.refund.data.network.model.GroupedTicketsJsonResponse
import ru.zenvinex.refund.data.network.model.HelpdeskBookingAuthRequest
import ru.zenvinex.refund.data.network.model.TicketsJsonResponse
import io.reactivex.Single

/**
 * Every method takes the full target url as an argument. HelpcenterRepository builds it from the
 * companion paths below.
 */
interface HelpcenterApi {

    @o_2
    fun postTickets(@y_2 url: String, @a_2 request: HelpdeskBookingAuthRequest): Single<TicketsJsonResponse>

    @o_2
    fun postAvailableActions(
        @y_2 url: String,
        @a_2 request: HelpdeskBookingAuthRequest
    ): Single<AvailableActionsJsonResponse>

    /**
     * Новый вариант сбора тикетов по заказу
     * Параметры как в /helpcenter/tickets.json
     */
    @o_2
    fun postGroupedTickets(
        @y_2 url: String,
        @a_2 request: HelpdeskBookingAuthRequest
    ): Single<GroupedTicketsJsonResponse>

    companion object {
        const val TICKETS = "helpcenter/tickets.json"
        const val AVAILABLE_ACTIONS = "helpcenter/available_actions.json"
        // Only this path carries the "v2/" prefix. It serves postGroupedTickets and takes the same
        // request body as TICKETS.
        const val GROUPED_TICKETS = "v2/helpcenter/grouped_tickets.json"
    }
}
