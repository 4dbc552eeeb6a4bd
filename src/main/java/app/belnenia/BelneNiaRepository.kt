/*
 * Turns search parameters into request bodies for the low-price API and returns the API's Single
 * unchanged. Each search first asks the HostConfig for the URL of the matching relative path. It
 * then copies origin and destination and passes the date window as a start/end range, with every
 * date run through T using the shared date pattern. The caller's currency is sent as is.
 */
package app.belnenia

import net.selberex.HostConfig
import io.reactivex.Single
import app.search.OneWaySearchParams
import app.search.RoundTripSearchParams
import ru.zenvinex.pricesearch.data.network.model.DateRangeJson
import ru.zenvinex.pricesearch.data.network.model.OneWayBelneNiaJsonRequest
import ru.zenvinex.pricesearch.data.network.model.OneWayBelneNiaJsonResponse
import ru.zenvinex.pricesearch.data.network.model.RoundTripBelneNiaJsonRequest
import ru.zenvinex.pricesearch.data.network.model.RoundTripBelneNiaJsonResponse

internal class BelneNiaRepository(
    private val api: BelneNiaApi,
    private val urlProvider: HostConfig,
) {
    /**
     * The one-way body carries only the dateFrom..dateTo range. Nothing else from the params is
     * sent besides origin and destination.
     */
    fun searchOneWay(arg: OneWaySearchParams, currency: String): Single<OneWayBelneNiaJsonResponse> {
        val url = urlProvider.provideUrl(BelneNiaApi.ONE_WAY)
        return api.oneWay(
            url = url,
            request = OneWayBelneNiaJsonRequest(
                origin = arg.origin,
                destination = arg.destination,
                daysRange = DateRangeJson(
                    start = arg.dateFrom.T(JSON_DATE_FORMAT),
                    end = arg.dateTo.T(JSON_DATE_FORMAT),
                ),
                currency = currency,
            ),
        )
    }

    /**
     * This works like the one-way search, but departureDate is also sent as fixedDate next to the
     * dateFrom..dateTo range. All three dates use the same pattern.
     */
    fun searchRoundTrip(arg: RoundTripSearchParams, currency: String): Single<RoundTripBelneNiaJsonResponse> {
        val url = urlProvider.provideUrl(BelneNiaApi.ROUND_TRIP)
        return api.roundTrip(
            url = url,
            request = RoundTripBelneNiaJsonRequest(
                origin = arg.origin,
                destination = arg.destination,
                fixedDate = arg.departureDate.T(JSON_DATE_FORMAT),
                daysRange = DateRangeJson(
                    start = arg.dateFrom.T(JSON_DATE_FORMAT),
                    end = arg.dateTo.T(JSON_DATE_FORMAT),
                ),
                currency = currency,
            ),
        )
    }

    private companion object {
        /** Date pattern used in request bodies. */
        const val JSON_DATE_FORMAT = "yyyy-MM-dd"
    }
}
