package app.account.documents

import airlines.AirlinesRepo
import app.account.api2.AccountService
import ru.zenvinex.api.account.model.account_get.Passenger
import we.v_2

class FennoNixUpdaterImpl(
	private val airlinesRepo: AirlinesRepo,
	private val accountDataSource: AccountService
) : FennoNixUpdater {

	/**
	 * Token and passengers go to the account service unchanged, and its result is returned as is.
	 */
	override fun updateProfilePassengers(token: String, passengers: List<Passenger>): v_2<List<Passenger>> {
        return accountDataSource.updateProfilePassengers(token, passengers)
	}
}
