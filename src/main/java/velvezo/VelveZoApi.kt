package velvezo

import am.a_2
import am.o_2
import am.y_2
import api.response.ApiResponse
import ru.zenvinex.support_form.data.network.model.AdditionalServicesRequest
import ru.zenvinex.support_form.data.network.model.AdditionalTicketRequest
import ru.zenvinex.support_form.data.network.model.PassengerInfoChangeRequest
import ru.zenvinex.support_form.data.network.model.PetTicketRequest
import we.v_2

interface VelveZoApi {

    /**
     * All four calls share one URL and differ only in request body type.
     */
    @o_2
    fun createPetTicket(
        @y_2 url: String,
        @a_2 request: PetTicketRequest
    ): v_2<ApiResponse>

    @o_2
    fun createAdditionalTicket(
        @y_2 url: String,
        @a_2 request: AdditionalTicketRequest
    ): v_2<ApiResponse>

    @o_2
    fun createAdditionalServices(
        @y_2 url: String,
        @a_2 request: AdditionalServicesRequest
    ): v_2<ApiResponse>

    @o_2
    fun createPassengerInfoChange(
        @y_2 url: String,
        @a_2 request: PassengerInfoChangeRequest
    ): v_2<ApiResponse>

    companion object {
        // Relative path that the repository resolves through HostConfig before each call.
        const val CREATE_TICKET = "helpcenter/create_ticket.json"
    }
}
