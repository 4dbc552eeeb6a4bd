package app.account.documents

import ru.zenvinex.api.account.model.account_get.Passenger
import we.v_2

interface FennoNixUpdater {

    /**
     * Takes the whole passenger list in one call, not one passenger at a time.
     */
    fun updateProfilePassengers(token: String, passengers: List<Passenger>): v_2<List<Passenger>>
}
