/*
 * Fetches the account's subscription products with the session token on an IO thread. It caches
 * the list both in products and in the session, then emits a type-9 notification, carrying the
 * throwable on failure. fetchSubscription returns at once while inProgress is set, and doFinally
 * clears the flag after success, error or disposal.
 */
package ru.zenvinex.account.data_impl

import account.notification.AccountNotification
import account.session.AccountNotificationRelay
import account.session.AccountSession2
import app.account.api2.AccountService
import ru.zenvinex.api.account.model.products.Product
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SubscriptionRepository(
    private val localDataSource: AccountSession2,
    private val accountEventPublisher: AccountNotificationRelay,
    private val accountDataSource: AccountService,
) {

    @Volatile
    private var inProgress: Boolean = false

    val disposables = CompositeDisposable()

    var products: List<Product>? = null

    @Synchronized
    fun fetchSubscription() {
        if (inProgress) return
        val token = localDataSource.token ?: return
        inProgress = true
        val subscription = accountDataSource.getSubscription(token)
            .subscribeOn(Schedulers.io())
            .doFinally { inProgress = false }
            .subscribe(::onGetSubscriptionSuccess, ::onGetSubscriptionFail)
        // Subscriptions accumulate here until disposed. Disposing cancels a pending request, and
        // then neither callback runs, so no notification is emitted.
        disposables += subscription
    }

    private fun onGetSubscriptionFail(throwable: Throwable) {
        // 9 is the subscription event type
        accountEventPublisher.emit(
            AccountNotification(
                9,
                error = throwable
            )
        )
    }

    /**
     * Runs on the IO thread because no observeOn is applied, so products is written off the main
     * thread before listeners are notified.
     */
    private fun onGetSubscriptionSuccess(products: List<Product>) {
        this.products = products
        localDataSource.setProducts(products)
        accountEventPublisher.emit(
            AccountNotification(
                9
            )
        )
    }
}
