/*
 * Requests the account's features only when the app configuration has support enabled and a
 * session token exists. The request runs on an IO thread and the result is handled on the Android
 * main thread. A response becomes a type-11 notification carrying a ZenreTro built from the
 * response's zenreTro field and the elapsed request time. Failures are only logged to analytics,
 * so no notification follows an error.
 */
package ru.zenvinex.account.data_impl

import account.notification.AccountNotification
import account.session.AccountNotificationRelay
import account.session.AccountSession2
import api.contract.AppConfiguration2
import app.analytics8.AnalyticsService
import app.analytics8.logError
import app.account.api2.AccountService
import app.support.ZenreTro
import app.account.api.AccountFeaturesJson
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class FeaturesRepository(
    private val localDataSource: AccountSession2,
    private val accountDataSource: AccountService,
    private val appConfigurationRepo: AppConfiguration2,
    private val accountEventPublisher: AccountNotificationRelay,
    private val analytics: AnalyticsService,
) {

    val disposables = CompositeDisposable()

    /**
     * There is no in-progress guard, so each call made while a request is pending starts another
     * request and emits its own notification.
     */
    fun fetchFeatures() {
        if (!appConfigurationRepo.appConfig.isSupportEnabled) return
        val token = localDataSource.token ?: return
        // Wall-clock start time, taken on the calling thread. For example, a start of 1000 and a
        // main-thread arrival at 1350 give an elapsed value of 350.
        val startTime = System.currentTimeMillis()
        val subscription = accountDataSource.getFeatures(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ publishFeatures(startTime, it) }, ::onGetFeaturesFail)
        disposables += subscription
    }

    private fun publishFeatures(startTime: Long, features: AccountFeaturesJson) {
        // time from the request start to the response
        val elapsed = System.currentTimeMillis() - startTime
        // 11 is the features event type
        accountEventPublisher.emit(
            AccountNotification(
                11,
                data = ZenreTro(features.zenreTro, elapsed),
            )
        )
    }

    private fun onGetFeaturesFail(throwable: Throwable) {
        analytics.logError(throwable)
    }
}
