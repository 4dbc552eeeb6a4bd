/*
 * Decides whether a city or port code points to a location whose label passes isRussia or
 * isBelarus. Cities are looked up through the CityCodeLookup and ports through the repository. A
 * null code or a lookup error yields false.
 */
package app.hotel.link

import app.core.isBelarus
import app.core.isRussia
import app.suggest.CityCodeLookup
import app.suggest.CitySearchRepository
import app.transport.codes.LocationCode
import io.reactivex.Single

class CityPortChecker(
    private val getCityByCode: CityCodeLookup,
    private val portsRepo: CitySearchRepository,
) : CityAvailabilityChecker {

    override fun observeCityAvailable(cityCode: LocationCode?): Single<Boolean> =
        cityCode
            ?.let { getCityByCode(it) }
            ?.map { it.label.isRussia() || it.label.isBelarus() }
            ?.onErrorReturn { false }
            ?: Single.just(false)

    override fun observePortAvailable(portCode: LocationCode?): Single<Boolean> =
        portCode
            ?.let { portsRepo.getPortByCode(it) }
            ?.map { it.label.isRussia() || it.label.isBelarus() }
            ?.onErrorReturn { false }
            ?: Single.just(false)

    /**
     * Blocking twin of observeCityAvailable: waits for the lookup, and blockingLast(false) returns
     * false when nothing is emitted.
     */
    override fun isCityAvailable(cityCode: LocationCode?): Boolean =
        cityCode
            ?.let { getCityByCode(it) }
            ?.toObservable()
            ?.map { it.label.isRussia() || it.label.isBelarus() }
            ?.onErrorReturn { false }
            ?.blockingLast(false)
            ?: false
}
