/*
 * Loads the account's bonus from AccountService with the session token on an IO thread. On success
 * it caches the bonus both in the bonus field and in the session, then emits a type-7
 * notification; on failure it emits the same type with the error attached. A volatile flag,
 * checked and set under the object's lock, drops calls made while a request is running. The flag
 * is cleared in doFinally.
 */
package ru.zenvinex.account.data_impl

import account.notification.AccountNotification
import account.session.AccountNotificationRelay
import account.session.AccountSession2
import app.account.api2.AccountService
import ru.zenvinex.api.remote.models.bonus.Bonus
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class BonusRepository(
    private val localDataSource: AccountSession2,
    private val accountEventPublisher: AccountNotificationRelay,
    private val accountDataSource: AccountService,
) {

    @Volatile
    private var inProgress: Boolean = false

    val disposables = CompositeDisposable()

    /**
     * Written on the IO thread by the success callback, because no observeOn is applied.
     */
    var bonus: Bonus? = null

    val isInProgress: Boolean
        get() = inProgress

    @Synchronized
    fun fetchBonus() {
        if (inProgress) return
        // Without a token nothing is requested and no notification is emitted.
        val token = localDataSource.token ?: return
        inProgress = true
        val subscription = accountDataSource.getBonus(token)
            .subscribeOn(Schedulers.io())
            .doFinally { inProgress = false }
            .subscribe(::onGetBonusSuccess, ::onGetBonusFail)
        disposables += subscription
    }

    private fun onGetBonusFail(e: Throwable) {
        // 7 is the bonus event type
        accountEventPublisher.emit(
            AccountNotification(
                7,
                error = e
            )
        )
    }

    private fun onGetBonusSuccess(bonus: Bonus) {
        this.bonus = bonus
        localDataSource.setBonus(bonus)
        accountEventPublisher.emit(
            AccountNotification(
                7
            )
        )
    }
}
