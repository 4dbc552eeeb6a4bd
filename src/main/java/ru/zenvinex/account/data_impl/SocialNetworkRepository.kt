/*
 * Fetches the account's social network profiles through SocialProfileSource with the session token
 * on an IO thread. On success it stores the list both in socialNetworks and in the session, then
 * emits a type-10 notification; on failure it emits the same type with the throwable attached.
 */
package ru.zenvinex.account.data_impl

import account.notification.AccountNotification
import account.session.AccountNotificationRelay
import account.session.AccountSession2
import ru.zenvinex.core.main.model.SocialNetworkProfile
import social.SocialProfileSource
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SocialNetworkRepository(
    private val localDataSource: AccountSession2,
    private val accountEventPublisher: AccountNotificationRelay,
    private val socialNetworkInteractor: SocialProfileSource,
) {

    val disposables = CompositeDisposable()

    @Volatile
    private var inProgress: Boolean = false

    var socialNetworks: List<SocialNetworkProfile>? = null

    /**
     * Synchronized together with the volatile flag so that two concurrent callers cannot both pass
     * the check. A call made while busy, or without a token, returns without any notification.
     */
    @Synchronized
    fun fetchSocialNetworks() {
        if (inProgress) return
        val token = localDataSource.token ?: return
        inProgress = true
        val subscription = socialNetworkInteractor.fetchProfiles(token)
            .subscribeOn(Schedulers.io())
            .doFinally { inProgress = false }
            .subscribe(::onGetAccountSocialNetworksSuccess, ::onGetAccountSocialNetworksFail)
        disposables += subscription
    }

    private fun onGetAccountSocialNetworksSuccess(socialNetworks: List<SocialNetworkProfile>) {
        // Set before emitting so that listeners reading socialNetworks after the notification see
        // the new list. This runs on the IO thread.
        this.socialNetworks = socialNetworks
        localDataSource.setSocialProfilesSession(socialNetworks)
        // 10 is the social networks event type
        accountEventPublisher.emit(
            AccountNotification(
                10
            )
        )
    }

    private fun onGetAccountSocialNetworksFail(throwable: Throwable) {
        accountEventPublisher.emit(
            AccountNotification(
                10,
                error = throwable
            )
        )
    }
}
