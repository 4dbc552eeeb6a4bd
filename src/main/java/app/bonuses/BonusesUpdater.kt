/*
 * Fills BonusesStore from the account. A confirmed-email account is refreshed, and its bonus block
 * is copied into the store on each account update. Otherwise bonus program variables are fetched
 * off the main thread and stored with a zero crossale amount. In both cases the store's crossale
 * value is the balance times the multiplier.
 */
package app.bonuses

import account.session.AccountView
import app.account.api2.AccountService
import logging.ErrorLogger
import ru.zenvinex.api.remote.models.bonus.VariablesJson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BonusesUpdater(
    private val account: AccountView,
    private val accountDataSource: AccountService,
    private val bonusesStore: BonusesStore,
    private val errorLogger: ErrorLogger
) {

    fun updateBonuses() {
        if (account.isEmailConfirmed) {
            account.refresh()
        } else {
            accountDataSource.getBonusProgramVariables()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { updateNoAuthBonusesSuccess(it) },
                    { errorLogger.logException(it) })
        }
        // Registered on both branches, so each account update rewrites the store from
        // account.bonus.
        account.subscribe(onUpdate = { updateAuthBonuses() })
    }

    /**
     * Does nothing when account.bonus is null. Example: a balance of 120.5 and a multiplier of 2
     * give a crossale value of 241.0.
     */
    private fun updateAuthBonuses() = account.bonus?.run {
        bonusesStore.update(
            amountCrossale = this.amount,
            amountBonus = this.firstBuyBonusAmount,
            amountBalance = account.balance,
            amountCrossaleAmount = account.balance * this.crossaleMultiplier,
            crossaleMultiplier = this.crossaleMultiplier
        )
    }

    private fun updateNoAuthBonusesSuccess(variables: VariablesJson) {
        bonusesStore.update(
            amountCrossale = 0,
            amountBonus = variables.firstBuyBonusAmount,
            amountBalance = account.balance,
            amountCrossaleAmount = account.balance * variables.crossaleMultiplier,
            crossaleMultiplier = variables.crossaleMultiplier
        )
    }
}
