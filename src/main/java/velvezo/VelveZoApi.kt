package velvezo

import am.a_2
import am.o_2
import am.y_2
import api.response.ApiResponse
import ru.zenvinex.support_form.data.network.model.AdditionalServicesRequest
import ru.zenvinex.support_form.data.network.model.AdditionalTicketRequest
import ru.zenvinex.support_form.data.network.model.PassengerInfoChangeRequest
import ru.zenvinex.support_form.data.network.model.PetTicketRequest
import io.reactivex.Single

interface VelveZoApi {

    /**
     * All four calls share one URL and differ only in request body type.
     */
    @o_2
    fun createPetTicket(
        @y_2 url: String,
        @a_2 request: PetTicketRequest
    ): Single<ApiResponse>

    @o_2
    fun createAdditionalTicket(
        @y_2 url: String,
        @a_2 request: AdditionalTicketRequest
    ): Single<ApiResponse>

    @o_2
    fun createAdditionalServices(
        @y_2 url: String,
        @a_2 request: AdditionalServicesRequest
    ): Single<ApiResponse>

    @o_2
    fun createPassengerInfoChange(
        @y_2 url: String,
        @a_2 request: PassengerInfoChangeRequest
    ): Single<ApiResponse>

    companion object {
        // Relative path that the repository resolves through HostConfig before each call.
        const val CREATE_TICKET = "helpcenter/create_ticket.json"
    }
}
