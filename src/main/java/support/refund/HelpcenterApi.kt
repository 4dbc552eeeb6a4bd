/*
 * Retrofit interface whose methods each POST a HelpdeskBookingAuthRequest to a help-center
 * endpoint and return an RxJava Single of the parsed response. The full URL is passed with every
 * call through @Url, so no @POST annotation carries a path. The companion holds the relative
 * paths, which HelpcenterRepository expands through HostConfig before calling.
 */
package support.refund

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import ru.zenvinex.refund.data.network.model.AvailableActionsJsonResponse
import ru.zenvinex.refund.data.network.model.GroupedTicketsJsonResponse
import ru.zenvinex.refund.data.network.model.HelpdeskBookingAuthRequest
import ru.zenvinex.refund.data.network.model.TicketsJsonResponse
import io.reactivex.Single

interface HelpcenterApi {

    @POST
    fun postTickets(@Url url: String, @Body request: HelpdeskBookingAuthRequest): Single<TicketsJsonResponse>

    @POST
    fun postAvailableActions(
        @Url url: String,
        @Body request: HelpdeskBookingAuthRequest
    ): Single<AvailableActionsJsonResponse>

    /**
     * Новый вариант сбора тикетов по заказу
     * Параметры как в /helpcenter/tickets.json
     */
    @POST
    fun postGroupedTickets(
        @Url url: String,
        @Body request: HelpdeskBookingAuthRequest
    ): Single<GroupedTicketsJsonResponse>

    companion object {
        const val TICKETS = "helpcenter/tickets.json"
        const val AVAILABLE_ACTIONS = "helpcenter/available_actions.json"
        // Unlike the other two paths, this one sits under a v2 prefix.
        const val GROUPED_TICKETS = "v2/helpcenter/grouped_tickets.json"
    }
}
