/*
 * Supplies an advertising id asynchronously as a single-value Rx stream.
 */
package device.info

import io.reactivex.Single

interface AdvertisingIdSource {
    fun getAdvertisingId(): Single<String>
}
