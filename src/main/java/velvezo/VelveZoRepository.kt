/*
 * Sends a support ticket in two steps. It first resolves the create-ticket path to a full url
 * through HostConfig, then routes the request to the VelveZoApi method for its concrete type.
 * Every request type posts to the same url; only the declared body type differs.
 */
package velvezo

import api.response.ApiResponse
import net.selberex.HostConfig
import ru.zenvinex.support_form.data.network.model.AdditionalServicesRequest
import ru.zenvinex.support_form.data.network.model.AdditionalTicketRequest
import ru.zenvinex.support_form.data.network.model.BaseCreateTicketRequest
import ru.zenvinex.support_form.data.network.model.PassengerInfoChangeRequest
import ru.zenvinex.support_form.data.network.model.PetTicketRequest
import io.reactivex.Single

class VelveZoRepository(
    private val api: VelveZoApi,
    private val urlProvider: HostConfig
) {

    fun createTicket(
        request: BaseCreateTicketRequest<*>
    ): Single<ApiResponse> {
        // The url is resolved on every call, before the type dispatch, so all branches share it.
        val url = urlProvider.provideUrl(VelveZoApi.CREATE_TICKET)
        // This when has no else, so every request subtype needs a branch here and a matching
        // VelveZoApi method.
        return when (request) {
            is AdditionalServicesRequest ->
                api.createAdditionalServices(url, request)
            is AdditionalTicketRequest ->
                api.createAdditionalTicket(url, request)
            is PassengerInfoChangeRequest ->
                api.createPassengerInfoChange(url, request)
            is PetTicketRequest ->
                api.createPetTicket(url, request)
        }
    }
}
