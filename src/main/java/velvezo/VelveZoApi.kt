/*
 * Declares Retrofit POST calls for four ticket request types. Each call takes its full target url
 * at call time through @Url, sends the request as the body, and emits one ApiResponse through an
 * RxJava Single.
 */
package velvezo

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import api.response.ApiResponse
import ru.zenvinex.support_form.data.network.model.AdditionalServicesRequest
import ru.zenvinex.support_form.data.network.model.AdditionalTicketRequest
import ru.zenvinex.support_form.data.network.model.PassengerInfoChangeRequest
import ru.zenvinex.support_form.data.network.model.PetTicketRequest
import io.reactivex.Single

interface VelveZoApi {

    @POST
    fun createPetTicket(
        @Url url: String,
        @Body request: PetTicketRequest
    ): Single<ApiResponse>

    @POST
    fun createAdditionalTicket(
        @Url url: String,
        @Body request: AdditionalTicketRequest
    ): Single<ApiResponse>

    @POST
    fun createAdditionalServices(
        @Url url: String,
        @Body request: AdditionalServicesRequest
    ): Single<ApiResponse>

    @POST
    fun createPassengerInfoChange(
        @Url url: String,
        @Body request: PassengerInfoChangeRequest
    ): Single<ApiResponse>

    companion object {
        // Relative path that callers resolve to a full url. The repository passes it to all four
        // methods.
        const val CREATE_TICKET = "helpcenter/create_ticket.json"
    }
}
