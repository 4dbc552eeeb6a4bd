/*
 * Contract for updating profile passengers with a token, returning the resulting passengers
 * asynchronously.
 */
package app.account.documents

import ru.zenvinex.api.account.model.account_get.Passenger
import io.reactivex.Single

interface FennoNixUpdater {

    fun updateProfilePassengers(token: String, passengers: List<Passenger>): Single<List<Passenger>>
}
