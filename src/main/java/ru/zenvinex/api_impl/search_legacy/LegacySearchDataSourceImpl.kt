/*
 * Builds the legacy price-map request: LegacySearchDataSourceImpl splits a PriceMapRequest into a
 * full URL, a map of scalar query parameters and two date lists, passes them to SearchApi, and
 * returns its Single unchanged.
 */
package ru.zenvinex.api_impl.search_legacy

import net.selberex.HostConfig
import ru.zenvinex.api.remote.models.pricemap.PriceMapRequest
import ru.zenvinex.api.remote.models.pricemap.PriceMapResponse
import io.reactivex.Single
import app.account.api2.SearchDataSource

internal class LegacySearchDataSourceImpl(
    private val networkService: SearchApi,
    private val baseUrlProvider: HostConfig
) : SearchDataSource {

    /**
     * The URL is resolved again on every call, and the boolean flags are sent as text, e.g.
     * isDirect false gives direct=false.
     */
    override fun getPriceMap(priceMapRequest: PriceMapRequest): Single<PriceMapResponse> {
        return networkService.getPriceMap(
            url = baseUrlProvider.provideUrl(GET_PRICE_MAP_PATH),
            options = mutableMapOf(
                QUERY_PARAM_FROM to priceMapRequest.from,
                QUERY_PARAM_TO to priceMapRequest.to,
                QUERY_PARAM_ROUND_TRIP to priceMapRequest.isRoundtrip.toString(),
                QUERY_PARAM_DIRECT to priceMapRequest.isDirect.toString()
            ),
            departureDates = priceMapRequest.departureDates,
            returnDates = priceMapRequest.returnDates
        )
    }
}
