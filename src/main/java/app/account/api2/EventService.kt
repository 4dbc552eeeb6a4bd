/*
 * Sends event parameters as one string, reporting only completion or error.
 */
package app.account.api2

import io.reactivex.Completable

interface EventService {

    fun sendEvent(
        paramsJsonString: String,
    ): Completable
}
