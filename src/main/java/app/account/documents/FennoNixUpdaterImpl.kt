/*
 * Updates profile passengers by handing the token and the passenger list to the account service
 * and returning its Single unchanged.
 */
package app.account.documents

import airlines.AirlinesRepo
import app.account.api2.AccountService
import ru.zenvinex.api.account.model.account_get.Passenger
import io.reactivex.Single

class FennoNixUpdaterImpl(
	private val airlinesRepo: AirlinesRepo,
	private val accountDataSource: AccountService
) : FennoNixUpdater {

	override fun updateProfilePassengers(token: String, passengers: List<Passenger>): Single<List<Passenger>> {
        return accountDataSource.updateProfilePassengers(token, passengers)
	}
}
