/*
 * Fetches the left, right and night sun percentages for a trip: both points go into one request,
 * the call runs on the IO scheduler, convert maps the response, and failures come back as an Error
 * value rather than an error signal.
 */
package solvaria

import app.core.DateUtils
import ru.zenvinex.core.main.model.SpacetimePoint
import solar.SunResult as GetSunPercentageResult
import ru.zenvinex.solvaria.internal.data.network.SolvariaNetworkApi
import ru.zenvinex.solvaria.internal.data.network.SolvariaRequest
import search2.RouteSearchRepository
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

internal class SunPercentageRepository(
    private val networkApi: SolvariaNetworkApi,
) : RouteSearchRepository {
    override fun searchRoutes(departure: SpacetimePoint, arrival: SpacetimePoint): Single<GetSunPercentageResult> {
        val solvariaRequest = SolvariaRequest(
            departureIata = departure.locationIata,
            departureDate = DateUtils.formatDate(departure.date, "yyyy-MM-dd'T'HH:mm:ssZZZZZ"),
            arrivalIata = arrival.locationIata,
            arrivalDate = DateUtils.formatDate(arrival.date, "yyyy-MM-dd'T'HH:mm:ssZZZZZ"),
        )
        // onErrorReturnItem also catches exceptions thrown inside convert, so subscribers only
        // ever receive Success or Error items.
        return networkApi.sunData(solvariaRequest)
            .subscribeOn(Schedulers.io())
            .map(::convert)
            .onErrorReturnItem(GetSunPercentageResult.Error(IllegalStateException("Response is not good")))
    }
}
