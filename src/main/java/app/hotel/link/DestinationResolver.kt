/*
 * Picks a SearchTarget for hotel links. A code whose CityAvailabilityChecker result is true
 * becomes PortTarget. Anything else, including null codes and failed lookups, becomes CityTarget,
 * and so classifies as booking_com.
 */
package app.hotel.link

import search.form.SearchFormStore
import app.transport.codes.LocationCode
import io.reactivex.Single

class DestinationResolver(
    private val searchFormStore: SearchFormStore,
    private val countryDistinguisher: CityAvailabilityChecker,
) : SearchTargetProvider {

    /**
     * Blocks on the first search form state and takes the first trip's arrival. An empty trips
     * list fails the Single, and blockingGet rethrows that error.
     */
    override val defaultTarget: SearchTarget get() {
        return searchFormStore
            .state
            .firstOrError()
            .map { it.trips.first().arrival }
            .flatMap(this::distinguishCountry)
            .blockingGet()
    }

    private fun distinguishCountry(cityCode: LocationCode?): Single<SearchTarget> {
        return countryDistinguisher.observeCityAvailable(cityCode)
            .map { isCountryRussiaOrBelarus ->
                if (isCountryRussiaOrBelarus) SearchTarget.PortTarget else SearchTarget.CityTarget
            }
    }

    override fun observePortTarget(portCode: LocationCode?): Single<SearchTarget> {
        return countryDistinguisher.observePortAvailable(portCode)
            .map { if (it) SearchTarget.PortTarget else SearchTarget.CityTarget }
    }

    override fun getCityTarget(cityCode: LocationCode?): SearchTarget {
        return distinguishCountry(cityCode).blockingGet()
    }
}
