/*
 * Manages a screen's list of linkable social network accounts for the current session. On creation
 * it subscribes to the account, so finished social profiles reach updateSocialNetworks, which
 * builds authorizers off the main thread and publishes their link info. linkAccount and
 * unlinkAccount find the authorizer whose linkInfo matches the chosen item and call it with the
 * session token. On success they reload the account. While a request runs, loading is true, which
 * also blocks new actions, and failures are sent to errors as one-shot events.
 */
package app.accountlinks

import account.session.AccountView
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.ui2.BaseFragment
import app.ui2.BaseViewModel
import app.core.NetworkState
import app.ui.helpers.SingleLiveEvent
import app.accountlinks2.AccountLinksComponent
import accountlinks.model.AccountLinksError
import app.navigation3.AppRouter
import ru.zenvinex.core.error.AccountException
import app.social.auth.AccountLinkInfo
import app.social.auth.SocialNetworkAuthorizer
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

class AccountLinksViewModel(
    private val account: AccountView,
    private val connectivityMonitor: NetworkState,
    private val router: AppRouter,
    private val accountLinksComponent: AccountLinksComponent
) : BaseViewModel() {

    val loading: MutableLiveData<Boolean> = MutableLiveData(false)
    val accountLinks: MutableLiveData<List<AccountLinkInfo>> = MutableLiveData()
    val errors: SingleLiveEvent<AccountLinksError> = SingleLiveEvent()

    /**
     * Holds the authorizers behind accountLinks. Every lookup by request code or linkInfo goes
     * through it, and while it is null the result handler and both actions do nothing.
     */
    private val socialNetworks: MutableLiveData<List<SocialNetworkAuthorizer>> = MutableLiveData()

    init {
        initAccountLinks()
    }

    // Runs the action only while online and not already busy; otherwise shows the offline dialog
    private fun runIfConnected(action: () -> Unit) {
        if (connectivityMonitor.isConnected) {
            if (loading.value != true) {
                action()
            }
        } else {
            router.openDialog("DIALOG_INTERNET_REQUIRED")
        }
    }

    private fun initAccountLinks() {
        add(
            account.subscribe(onSocialProfilesFinish = ::updateSocialNetworks)
        )
    }

    /**
     * Passes the result to the first authorizer that claims the request code. Results that arrive
     * before any authorizers exist are dropped.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        (socialNetworks.value ?: return)
            .find { it.handlesRequest(requestCode) }
            ?.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * Loading turns true only when the authorize chain is subscribed, so if no authorizer matches,
     * nothing starts and loading stays false.
     */
    fun linkAccount(fragment: BaseFragment, accountLinkInfo: AccountLinkInfo) = runIfConnected {
        (socialNetworks.value ?: return@runIfConnected)
            .find { it.linkInfo == accountLinkInfo }
            ?.authorize(fragment, account.token.orEmpty())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnSubscribe { loading.value = true }
            ?.subscribe({ _ ->
                loading.value = false
                account.reload()
            }) { it ->
                if (it !is AccountException.SocialNetworkUserCancelAuthorization) {
                    errors.value = AccountLinksError(isLink = true, accountLinkInfo.accountType)
                }
                loading.value = false
            }
            ?.let(::add)
    }

    fun unlinkAccount(accountLinkInfo: AccountLinkInfo) = runIfConnected {
        add(
            router.openAsync<Int>("DIALOG_UNLINK_FROM_SOCIAL", accountLinkInfo.accountType)
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it == 0 }
                .flatMapCompletable { unlinkRequest(accountLinkInfo) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    account.reload()
                }) {
                    loading.value = false
                    // isLink = false marks the failure as an unlink, including the case where no
                    // authorizer matched.
                    errors.value = AccountLinksError(isLink = false, accountLinkInfo.accountType)
                }
        )
    }

    private fun unlinkRequest(accountLinkInfo: AccountLinkInfo): Completable {
        // Loading turns on only here, after the user has confirmed in the dialog. If the dialog
        // returns anything but 0, the chain completes without ever setting it.
        loading.value = true
        return socialNetworks.value
            ?.find { it.linkInfo == accountLinkInfo }
            ?.revokeAuthorization(account.token.orEmpty())
            ?: Completable.error(Exception("Не найдено такой платформы"))
    }

    fun updateSocialNetworks() {
        // Authorizers are built only while the account reports isLoading and not isRegistered. In
        // any other state both lists are set to null.
        if (account.isLoading && account.isRegistered.not()) {
            add(
                accountLinksComponent.router(
                    account.socialProfiles ?: emptyList()
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onSuccess = {
                        socialNetworks.value = it
                        accountLinks.value = it.map(SocialNetworkAuthorizer::linkInfo)
                    })
            )
        } else {
            accountLinks.value = null
            socialNetworks.value = null
        }
    }
}
