/*
 * Declares a POST call that sends a citizenship request to a URL the caller supplies and emits the
 * parsed response once through a Single.
 */
package citizenship2

import retrofit2.http.Body
import retrofit2.http.Url
import retrofit2.http.POST
import ru.zenvinex.suggests.data.network.model.CitizenshipJsonResponse
import ru.zenvinex.suggests.data.network.model.CitizenshipRequest
import io.reactivex.Single

interface CitizenshipApi {

    @POST
    fun fetchCitizenships(
        @Url url: String,
        @Body request: CitizenshipRequest,
    ): Single<CitizenshipJsonResponse>

    companion object {

        const val BOOKING_GET_CITIZENSHIPS = "booking/get_citizenships.json"
    }
}
