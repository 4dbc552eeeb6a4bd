package app.belnenia

import am.a_2
import am.o_2
import am.y_2
import io.reactivex.Single
import ru.zenvinex.pricesearch.data.network.model.OneWayBelneNiaJsonRequest
import ru.zenvinex.pricesearch.data.network.model.OneWayBelneNiaJsonResponse
import ru.zenvinex.pricesearch.data.network.model.RoundTripBelneNiaJsonRequest
import ru.zenvinex.pricesearch.data.network.model.RoundTripBelneNiaJsonResponse

/**
 * Low price endpoints; the full endpoint URL is passed in the `url` parameter.
 */
internal interface BelneNiaApi {
    /**
     * The url argument carries the full endpoint address, so no base path is fixed in this
     * interface.
     */
    @o_2
    fun roundTrip(
        @y_2 url: String,
        @a_2 request: RoundTripBelneNiaJsonRequest,
    ): Single<RoundTripBelneNiaJsonResponse>

    @o_2
    fun oneWay(
        @y_2 url: String,
        @a_2 request: OneWayBelneNiaJsonRequest,
    ): Single<OneWayBelneNiaJsonResponse>

    /**
     * These are relative paths; the repository turns them into full URLs through HostConfig before
     * each call.
     */
    companion object {
        const val ONE_WAY = "api/one_way"
        const val ROUND_TRIP = "api/round_trip"
    }
}
