/*
 * Declares the Retrofit calls for one-way and round-trip low-price searches. Each call posts a
 * JSON request body to a URL given per call and emits one typed response. The companion holds the
 * relative paths that callers turn into full URLs first.
 */
package app.belnenia

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import io.reactivex.Single
import ru.zenvinex.pricesearch.data.network.model.OneWayBelneNiaJsonRequest
import ru.zenvinex.pricesearch.data.network.model.OneWayBelneNiaJsonResponse
import ru.zenvinex.pricesearch.data.network.model.RoundTripBelneNiaJsonRequest
import ru.zenvinex.pricesearch.data.network.model.RoundTripBelneNiaJsonResponse

/**
 * Low price endpoints; the full endpoint URL is passed in the `url` parameter.
 */
internal interface BelneNiaApi {
    @POST
    fun roundTrip(
        @Url url: String,
        @Body request: RoundTripBelneNiaJsonRequest,
    ): Single<RoundTripBelneNiaJsonResponse>

    @POST
    fun oneWay(
        @Url url: String,
        @Body request: OneWayBelneNiaJsonRequest,
    ): Single<OneWayBelneNiaJsonResponse>

    companion object {
        const val ONE_WAY = "api/one_way"
        const val ROUND_TRIP = "api/round_trip"
    }
}
