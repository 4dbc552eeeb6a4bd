/*
 * Chooses a SearchTarget, either as a default, synchronously from a city code, or asynchronously
 * from a port code.
 */
package app.hotel.link

import app.transport.codes.LocationCode
import io.reactivex.Single

interface SearchTargetProvider {

    /**
     * Sync way
     * */
    val defaultTarget: SearchTarget

    /**
     * Sync way
     * */
    fun getCityTarget(cityCode: LocationCode?): SearchTarget

    /**
     * Async way
     * */
    fun observePortTarget(portCode: LocationCode?): Single<SearchTarget>

}
