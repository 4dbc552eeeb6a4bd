/*
 * Reports whether a city or port code is available, either synchronously or through an RxJava
 * Single.
 */
package app.hotel.link

import app.transport.codes.LocationCode
import io.reactivex.Single

interface CityAvailabilityChecker {

    /**
     * Sync way
     */
    fun isCityAvailable(cityCode: LocationCode?): Boolean

    /**
     * Async way
     */
    fun observeCityAvailable(cityCode: LocationCode?): Single<Boolean>

    /**
     * Async way
     */
    fun observePortAvailable(portCode: LocationCode?): Single<Boolean>

}
