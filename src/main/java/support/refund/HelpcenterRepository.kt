/*
 * Lets callers fetch help-center data with only two token strings. Each method expands a
 * HelpcenterApi companion path through HostConfig.provideUrl and wraps the tokens in a
 * HelpdeskBookingAuthRequest. The Single from the API comes back unchanged, with no threading or
 * error handling added, so subscribers must supply both.
 */
package support.refund

import net.selberex.HostConfig
import ru.zenvinex.refund.data.network.model.AvailableActionsJsonResponse
import ru.zenvinex.refund.data.network.model.GroupedTicketsJsonResponse
import ru.zenvinex.refund.data.network.model.HelpdeskBookingAuthRequest
import ru.zenvinex.refund.data.network.model.TicketsJsonResponse
import io.reactivex.Single

class HelpcenterRepository(private val api: HelpcenterApi, private val urlProvider: HostConfig) {

    /**
     * authToken and token are both Strings and go to the request constructor in this order, so
     * swapping them at a call site still compiles.
     */
    fun loadTickets(authToken: String, token: String): Single<TicketsJsonResponse> {
        return api.postTickets(
            urlProvider.provideUrl(HelpcenterApi.TICKETS),
            HelpdeskBookingAuthRequest(authToken, token)
        )
    }

    /**
     * Same request body as loadTickets; only the path and response type differ.
     */
    fun loadAvailableActions(authToken: String, token: String): Single<AvailableActionsJsonResponse> {
        return api.postAvailableActions(
            urlProvider.provideUrl(HelpcenterApi.AVAILABLE_ACTIONS),
            HelpdeskBookingAuthRequest(authToken, token)
        )
    }

    /**
     * Новый вариант сбора тикетов по заказу
     * Параметры как в /helpcenter/tickets.json
     */
    fun loadGroupedTickets(authToken: String, token: String): Single<GroupedTicketsJsonResponse> {
        // Same tokens and body as loadTickets, but sent to the v2 grouped endpoint and parsed as
        // GroupedTicketsJsonResponse.
        return api.postGroupedTickets(
            urlProvider.provideUrl(HelpcenterApi.GROUPED_TICKETS),
            HelpdeskBookingAuthRequest(authToken, token)
        )
    }
}
