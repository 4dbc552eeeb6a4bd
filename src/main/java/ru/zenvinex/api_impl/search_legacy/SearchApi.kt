package ru.zenvinex.api_impl.search_legacy

import am.f_2
import am.t_2
import am.u_2
import am.y_2
import io.reactivex.Single
import ru.zenvinex.api.remote.models.pricemap.PriceMapResponse

/**
 * The parameter annotations take QUERY_PARAM_* as arguments, so those names must stay compile-time
 * constants.
 */
internal interface SearchApi {

    @f_2
    fun getPriceMap(
        @y_2 url: String,
        @u_2 options: Map<String, @JvmSuppressWildcards String>,
        @t_2(QUERY_PARAM_DEPARTURE_DATES) departureDates: List<String>,
        @t_2(QUERY_PARAM_RETURN_DATES) returnDates: List<String>
    ): Single<PriceMapResponse>
}
