/*
 * Keeps the latest bonus figures in a BehaviorSubject, so each new subscriber gets the current
 * value at once. At construction, an account with a confirmed email is refreshed. Otherwise the
 * bonus program variables are fetched on the io scheduler and delivered on the main thread, and a
 * failed fetch republishes the zero defaults. The account's bonus-changed listener rebuilds the
 * state from the account's bonus whenever that bonus changes. The first-buy amount is kept in a
 * separate subject that starts at zero and changes only through setFirstBuyBonusAmount.
 */
package app.bonus

import account.session.AccountView
import app.account.api2.AccountService
import app.core.SubscriptionHolder
import app.core.Subscriptions
import app.payment6.BonusState
import bonuses.BonusRepo
import io.reactivex.schedulers.Schedulers
import ru.zenvinex.api.remote.models.bonus.VariablesJson
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class AccountBonusStore(
    private val accountState: AccountView,
    private val accountDataSource: AccountService,
) : BonusRepo, Subscriptions by SubscriptionHolder() {

    private val defaultBonus = BonusState(
        bonusesAmount = 0,
        firstBuyBonusAmount = 0,
        bonusesAmountInRub = 0f,
        bonusesAmountInRubCrossSale = 0f,
        crossaleMultiplier = 0,
    )

    private val bonusSubject: BehaviorSubject<BonusState> = BehaviorSubject
        .createDefault(defaultBonus)

    private val firstBuyBonusSubject: BehaviorSubject<Long> =
        BehaviorSubject.createDefault(0L)

    init {
        if (accountState.isEmailConfirmed) {
            accountState.refresh()
        } else {
            accountDataSource.getBonusProgramVariables()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::updateNoAuthBonusesSuccess, ::updateNoAuthBonusesError)
                .add()
        }
        // Only the bonus callback is registered; the other listeners keep their defaults.
        accountState.addListeners(onBonusChanged = ::updateAuthBonuses)
    }

    private fun updateNoAuthBonusesSuccess(variables: VariablesJson) {
        // Without an account the balance stays 0. The cross-sale value is the multiplier times the
        // account's bonus rate, so a multiplier of 3 at a rate of 1.5 gives 4.5.
        bonusSubject.onNext(
            BonusState(
                bonusesAmount = 0,
                firstBuyBonusAmount = variables.firstBuyBonusAmount,
                bonusesAmountInRub = accountState.bonusRate,
                bonusesAmountInRubCrossSale = variables.crossaleMultiplier * accountState.bonusRate,
                crossaleMultiplier = variables.crossaleMultiplier,
            )
        )
    }

    private fun updateNoAuthBonusesError(t: Throwable) {
        // On a failed fetch, the zero defaults replace whatever was published before.
        bonusSubject.onNext(defaultBonus)
    }

    private fun updateAuthBonuses() {
        val accountBonuses = accountState.bonus
        // When the account has no bonus, nothing is emitted and subscribers keep the last
        // published state.
        if (accountBonuses != null) {
            bonusSubject.onNext(
                BonusState(
                    bonusesAmount = accountBonuses.amount,
                    firstBuyBonusAmount = accountBonuses.firstBuyBonusAmount,
                    bonusesAmountInRub = accountState.bonusRate,
                    bonusesAmountInRubCrossSale = accountBonuses.crossaleMultiplier * accountState.bonusRate,
                    crossaleMultiplier = accountBonuses.crossaleMultiplier,
                )
            )
        }
    }

    override fun observeBonuses(): Observable<BonusState> =
        bonusSubject

    override fun observeFirstBuyBonusAmount(): Observable<Long> =
        firstBuyBonusSubject

    override fun setFirstBuyBonusAmount(firstBuyBonusAmount: Long) {
        firstBuyBonusSubject.onNext(firstBuyBonusAmount)
    }

}
