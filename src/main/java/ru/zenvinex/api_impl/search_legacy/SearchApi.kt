/*
 * Retrofit contract for the price map. @GET has no path, so the caller's @Url picks the endpoint,
 * and each list element becomes one repeated query parameter. An empty list adds none.
 */
package ru.zenvinex.api_impl.search_legacy

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url
import io.reactivex.Single
import ru.zenvinex.api.remote.models.pricemap.PriceMapResponse

internal interface SearchApi {

    @GET
    fun getPriceMap(
        @Url url: String,
        @QueryMap options: Map<String, @JvmSuppressWildcards String>,
        @Query(QUERY_PARAM_DEPARTURE_DATES) departureDates: List<String>,
        @Query(QUERY_PARAM_RETURN_DATES) returnDates: List<String>
    ): Single<PriceMapResponse>
}
