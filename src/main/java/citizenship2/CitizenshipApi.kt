package citizenship2

import am.Body
import am.Url
import am.o_2
import ru.zenvinex.suggests.data.network.model.CitizenshipJsonResponse
import ru.zenvinex.suggests.data.network.model.CitizenshipRequest
import io.reactivex.Single

interface CitizenshipApi {

    @o_2
    fun fetchCitizenships(
        @Url url: String,
        @Body request: CitizenshipRequest,
    ): Single<CitizenshipJsonResponse>

    companion object {

        // Relative path; CitizenshipRepository turns it into a full URL through HostConfig before
        // each call.
        const val BOOKING_GET_CITIZENSHIPS = "booking/get_citizenships.json"
    }
}
