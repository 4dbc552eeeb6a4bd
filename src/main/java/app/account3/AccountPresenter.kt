/*
 * A view model for an account screen: it keeps the ticket (subscription) and bonus loads as
 * Resource values in LiveData, folds them into a numeric screenState, and sends taps to dialogs
 * through AppRouter. The init block registers account and localization callbacks, then either
 * loads account data or fetches bonus program variables, depending on account.isLoading. Account
 * callbacks move ticketState and bonusState to success or error and count down bonusCounter, which
 * refresh() sets to the number of requests it started. loadState decides whether a retry
 * re-requests only the failed parts or runs a full refresh. Every Rx subscription is passed to
 * add().
 */
package app.account3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import app.analytics.events.AnalyticsTracker
import app.analytics.events3.ResultListEvents
import app.core.CountryCodes
import app.core.NetworkState
import app.ext2.setIfChanged
import app.localization2.LocalizationFlowProvider
import app.localization2.LocalizationSettingProvider
import app.locale2.Language
import app.navigation3.AppRouter
import app.profile.model.LoadState
import app.profile.model.ProfileBonus
import app.support.Profile
import app.ui.helpers.SingleLiveEvent
import app.ui2.BaseViewModel
import app.vip.findBrasaLin
import analytics.AccountSession
import api.contract.AppConfiguration2
import account.session.AccountView
import core.result.Resource
import app.rateapp.RateAppRequest
import enums.ScreenTab
import core.result.Resource.Companion.isError
import core.result.Resource.Companion.isLoading
import core.result.Resource.Companion.isSuccess
import navigation.NavigationStep
import push.api.PushMessageActions
import search.BraraRiaInteractor
import support.SolsaZa
import app.account.api2.AccountService
import ru.zenvinex.api.account.model.auth.AccountData
import ru.zenvinex.core.error.AccountException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AccountPresenter constructor(
    private val account: AccountView,
    private val vipAnalytics: ResultListEvents,
    private val accountAnalytics: AnalyticsTracker,
    private val mainScreenAnalytics: PushMessageActions,
    private val supportAnalytics: SolsaZa,
    private val braraRiaInteractor: BraraRiaInteractor,
    private val connectivityMonitor: NetworkState,
    private val configRepo: AppConfiguration2,
    private val getLocalizationStateUseCase: LocalizationSettingProvider,
    private val getLocalizationChangedStateUseCase: LocalizationFlowProvider,
    private val router: AppRouter,
    private val accountDataSource: AccountService,
) : BaseViewModel() {
    // Requests still running for the current refresh
    private val bonusCounter = MutableLiveData(0)

    /**
     * True while bonusCounter is above zero, that is, until every request counted by refresh() has
     * reported back through onFinish, onError, onPaymentsFinish or onPaymentsError.
     */
    val hasPendingBonuses: LiveData<Boolean> = bonusCounter.map { it > 0 }
    /**
     * Stays null until loadTicket or startLoading sets it, and updateScreenState does nothing
     * while it is null.
     */
    val ticketState = MutableLiveData<Resource<Profile>>()

    // 0 = loading, 1 = content, 2 = error
    val screenState = MutableLiveData<Int>()
    /**
     * Number of price subscriptions; it is set to 0 when account.isLoading is false or the request
     * fails.
     */
    val subscriptionCount = MutableLiveData(0)

    /**
     * Starts as account.isLoading, becomes false after logout or login callbacks, and becomes true
     * after a profile upgrade.
     */
    val loggedIn = MutableLiveData<Boolean>()
    val vipAvailable = MutableLiveData<Boolean>()
    val bonusState = MutableLiveData<Resource<ProfileBonus>>()
    /**
     * Filled at most once by loadBonusProgramVariables, because any non-null value stops further
     * requests.
     */
    val bonusForTicket = MutableLiveData<Float>()
    val logoutInProgress = MutableLiveData<Boolean>()

    // 0 = section blocked while loading, 1 = loading failed
    val errorEvents = SingleLiveEvent<Int>()
    /**
     * Emits the Boolean returned by the RATE_APP dialog; null answers are dropped.
     */
    val rateAppResult = SingleLiveEvent<Boolean>()

    /**
     * LOADING after an incomplete first load or startLoading, REFRESHING after refresh();
     * loadOrRefresh branches on it.
     */
    private var loadState = LoadState.NONE

    /**
     * The account callbacks are registered before loadAccountData starts loadProfile or refresh,
     * so the results of those requests have a listener.
     */
    init {
        subscribeAccountStream()
        subscribeLocalizationChanges()

        loadSubscriptionsCount()

        if (account.isLoading) {
            loadAccountData()
        } else {
            loadBonusProgramVariables()
        }
        loggedIn.value = account.isLoading
        // VIP is shown only when all three checks pass; onVipFinish later recomputes it without
        // the isLoading check.
        vipAvailable.value = account.isLoading && account.isAuthorized() && isVipFeatureEnabled()
        subscribePassengers()
    }

    /**
     * Access denial clears the session, closes the flow and shows an error dialog; any other
     * failure reopens the logout error dialog, which can retry again.
     */
    private fun handleError(error: Throwable) {
        if (error is AccountException.AccessDeniedException) {
            account.clearSession()
            router.finishFlow()
            router.action("DIALOG_ERROR", error)
        } else {
            showLogoutError()
        }
    }

    /**
     * Fills both states from cached account data or starts their requests, then recomputes
     * screenState; if either part is not yet success, a later retry goes through
     * refreshWhenLoading instead of refresh.
     */
    private fun loadAccountData() {
        loadTicket()
        loadBonus()
        updateScreenState()

        if (ticketState.value?.isSuccess() != true || bonusState.value?.isSuccess() != true) {
            loadState = LoadState.LOADING
        }
    }

    /**
     * With a confirmed email and no cached bonus, the state is only marked loading and no refresh
     * is issued here; an unconfirmed account triggers account.refresh(). A cached bonus goes
     * through updateBonusState in both branches.
     */
    private fun loadBonus() {
        if (account.isEmailConfirmed) {
            if (account.bonus == null) {
                bonusState.value = Resource.LoadingState
            } else {
                updateBonusState()
            }
        } else {
            if (account.bonus == null) {
                account.refresh()
                bonusState.value = Resource.LoadingState
            } else {
                updateBonusState()
            }
        }
    }

    /**
     * Sets ticketState from the cached subscription; a request is started only for non-registered
     * accounts that have no subscription yet.
     */
    private fun loadTicket() {
        if (account.isRegistered) {
            // For registered accounts no profile request is made here, so a missing subscription
            // stays loading until onProfileFinish.
            ticketState.value = account.subscription?.let { Resource.SuccessState(it) } ?: Resource.LoadingState
        } else if (account.subscription == null) {
            account.loadProfile()
            ticketState.value = Resource.LoadingState
        } else {
            account.subscription?.let { ticketState.value = Resource.SuccessState(it) }
        }
    }

    /**
     * Both the country code and the language must match; either one alone yields false.
     */
    private fun isRussianLocale(): Boolean {
        val localization = getLocalizationStateUseCase()
        return CountryCodes.isRussia(localization.countryCode.getCode()) && localization.language == Language.RUSSIAN
    }

    private fun isVipFeatureEnabled(): Boolean {
        val appConfig = configRepo.appConfig
        return appConfig.isVipEnabled
    }

    /**
     * Example: a loading state emits errorEvents 0 and runs nothing; a success or null state with
     * available true runs the action; an error state, or available false, falls back to
     * loadOrRefresh.
     */
    private fun runIfAvailable(state: Resource<*>?, available: Boolean, action: () -> Unit) {
        when {
            state?.isLoading() == true -> errorEvents.value = 0
            state?.isError() != true && available -> action()
            else -> loadOrRefresh()
        }
    }

    /**
     * Re-requests only the parts not in success and leaves bonusCounter alone; when offline it
     * shows the no-internet dialog and changes no state.
     */
    private fun refreshWhenLoading() {
        if (!connectivityMonitor.isConnected) {
            router.navigateTo("DIALOG_NO_INTERNET", null)
            return
        }

        if (ticketState.value?.isSuccess() != true) {
            ticketState.value = Resource.LoadingState
            account.loadProfile()
        }

        if (bonusState.value?.isSuccess() != true) {
            bonusState.value = Resource.LoadingState
            account.refresh()
        }

        updateScreenState()
    }

    /**
     * Outside the Russian locale the bonus becomes EmptyState, which updateScreenState counts as
     * neither loading nor error, so content can show once the ticket succeeds.
     */
    private fun startLoading() {
        loadState = LoadState.LOADING
        ticketState.value = Resource.LoadingState
        bonusState.value = if (isRussianLocale()) Resource.LoadingState else Resource.EmptyState
        updateScreenState()
    }

    /**
     * Also fetches bonus variables if not loaded yet and recounts subscriptions, which drop to 0
     * when account.isLoading is false.
     */
    private fun resetAfterLogout() {
        loggedIn.setIfChanged(false)
        vipAvailable.value = false
        loadBonusProgramVariables()
        loadSubscriptionsCount()
    }

    /**
     * Missing bonus data falls back to amount 0 and rank "regular"; outside the Russian locale the
     * result is EmptyState whatever the account holds.
     */
    private fun updateBonusState() {
        bonusState.value = if (isRussianLocale()) {
            Resource.SuccessState(
                ProfileBonus(
                    amount = account.bonus?.amount ?: 0L,
                    rank = account.bonus?.accountType ?: "regular",
                ),
            )
        } else {
            Resource.EmptyState
        }
    }

    /**
     * Answer 0 calls logout(); a null or any other answer calls account.logIn with the current
     * token, and its errors go back through handleError.
     */
    private fun showLogoutError() {
        router.openAsync<Int>("DIALOG_LOGOUT_ERROR")
            .subscribe { code ->
                if (code == null || code != 0) {
                    account.logIn(authToken = account.token).observeOn(AndroidSchedulers.mainThread()).subscribe({}, { handleError(it) })
                } else {
                    logout()
                }
            }
            .add()
    }

    /**
     * Guests are put into the loading state before the callbacks are registered, so the screen
     * starts in state 0.
     */
    private fun subscribeAccountStream() {
        if (account.isGuest) startLoading()
        // Each callback updates only the state its request owns, and the four request outcomes
        // each count bonusCounter down by one.
        account.subscribe(
            onFinish = {
                updateBonusState()
                decrementBonusCounter()
                updateScreenState()
            },
            onError = {
                decrementBonusCounter()
                errorEvents.value = 1
                if (bonusState.value?.isLoading() == true) {
                    // Only a bonus still loading is turned into an error, so a success already
                    // shown is kept.
                    bonusState.value = Resource.ErrorState(Exception())
                    updateScreenState()
                }
            },
            onVipFinish = {
                vipAvailable.value = isVipFeatureEnabled() && account.isAuthorized()
            },
            onPaymentsFinish = {
                account.subscription?.let { ticketState.value = Resource.SuccessState(it) }
                updateScreenState()
                decrementBonusCounter()
            },
            onPaymentsError = {
                decrementBonusCounter()
                if (ticketState.value?.isLoading() == true) {
                    // Same rule for the ticket: only a loading ticket becomes an error.
                    ticketState.value = Resource.ErrorState(Exception())
                    updateScreenState()
                }
                errorEvents.value = 1
            },
            onSubscriptionFinish = {
                account.subscription?.let { ticketState.value = Resource.SuccessState(it) }
            },
            onLogoutFinished = {
                resetAfterLogout()
            },
            onProfileUpgradeFinish = {
                loggedIn.setIfChanged(true)
                loadSubscriptionsCount()
            },
            onLoginFinish = {
                accountAnalytics.sendRetryEvent()
                router.popToRoot()
                resetAfterLogout()
            },
            onStateUpdate = {
                startLoading()
            },
        ).add()
    }

    /**
     * A locale change flips the bonus between success and EmptyState; screenState is not
     * recomputed here.
     */
    private fun subscribeLocalizationChanges() {
        getLocalizationChangedStateUseCase()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateBonusState()
            }
            .add()
    }

    private fun subscribePassengers() {
        account.observePassengers()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Passenger updates refresh the ticket only when it already shows success, so a
                // loading or error ticket is not overwritten.
                if (ticketState.value?.isSuccess() == true) {
                    account.subscription?.let { ticketState.value = Resource.SuccessState(it) }
                }
            }
            .add()
    }

    /**
     * The progress flag is cleared on both success and failure before any error is handled.
     */
    private fun logout() {
        logoutInProgress.setIfChanged(true)
        account.logIn(authToken = account.token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    logoutInProgress.setIfChanged(false)
                },
                {
                    logoutInProgress.setIfChanged(false)
                    handleError(it)
                },
            )
            .add()
    }

    /**
     * Error takes priority over loading. Example: ticket Success with bonus Loading gives 0;
     * ticket Error with bonus Loading gives 2; Success with EmptyState gives 1.
     */
    private fun updateScreenState() {
        val ticket = ticketState.value ?: return
        val bonus = bonusState.value ?: return

        screenState.value = when {
            ticket.isError() || bonus.isError() -> 2
            ticket.isLoading() || bonus.isLoading() -> 0
            else -> 1
        }
    }

    private fun decrementBonusCounter() {
        // The counter never goes below zero, and a null value is left unchanged.
        bonusCounter.value?.let { value -> if (value != 0) bonusCounter.value = value - 1 }
    }

    fun openAccountSection() = router.showToast(NavigationStep.ACCOUNT.id)

    /**
     * Only answer 0 logs out; dismissing the dialog or any other answer does nothing.
     */
    fun confirmLogout() {
        router.openAsync<Int>("DIALOG_LOGOUT")
            .subscribe { answer ->
                if (answer != null && answer == 0) logout()
            }
            .add()
    }

    fun openBankCards() = runIfAvailable(ticketState.value, account.isLoading) {
        router.openDialog("BANK_CARD_LIST")
    }

    /**
     * runCatching drops any exception thrown while opening the dialog.
     */
    fun openBonuses() = runIfAvailable(bonusState.value, account.bonus != null) {
        kotlin.runCatching {
            router.openDialog("BONUSES")
        }
    }

    fun openNotebook() = runIfAvailable(ticketState.value, account.isLoading) {
        router.openDialog("NOTEBOOK")
    }

    fun openPersonalData() = runIfAvailable(ticketState.value, account.isLoading) {
        router.navigateTo(
            "PERSONAL_DATA",
            mapOf(
                "PARAM_REQUEST_ID" to 456913746,
                "PARAM_UPDATE_PERSONAL_DATA" to true,
            ),
        )
    }

    fun openSettings() = router.openDialog("SETTINGS")

    fun openPriceSubscriptions() = router.openDialog("PRICE_SUBSCRIPTIONS")

    fun openVipStatus() {
        // The analytics event is sent before the dialog opens; dateTill prefers the subscription's
        // vipExpired and falls back to findBrasaLin's expireDate.
        vipAnalytics.sendResultScrollEvent(
            AccountSession(
                accountId = account.userId.ifBlank { null },
                token = account.findBrasaLin()?.token,
                email = account.currency,
                source = "account",
                dateTill = account.subscription?.vipExpired ?: account.findBrasaLin()?.expireDate,
            ),
        )
        router.openDialog("VIP_STATUS")
    }

    fun rateApp() {
        router.openAsync<Boolean>("RATE_APP", RateAppRequest(ScreenTab.PROFILE))
            .subscribe { isHappy ->
                if (isHappy != null) rateAppResult.value = isHappy
            }
            .add()
    }

    /**
     * Does nothing for accounts where isLoading is false, or while either part is still loading.
     * Example: in the Russian locale tasks stays 2 (profile plus bonus refresh), elsewhere it
     * drops to 1; the forced VIP profile load is not counted. Offline, the counter resets to 0 and
     * the no-internet dialog opens.
     */
    fun refresh() {
        if (!account.isLoading) return
        if (ticketState.value?.isLoading() == true) return
        if (bonusState.value?.isLoading() == true) return
        val connected = connectivityMonitor.isConnected
        if (connected) {
            account.loadProfile()
            var tasks = 2
            if (isRussianLocale()) {
                account.refresh()
            } else {
                tasks--
            }
            bonusCounter.value = tasks
            loadState = LoadState.REFRESHING
            if (isVipFeatureEnabled()) {
                account.loadProfile(forceLoad = true)
            }
            loadSubscriptionsCount()
        } else {
            bonusCounter.value = 0
            router.navigateTo("DIALOG_NO_INTERNET", null)
        }
    }

    fun loadOrRefresh() {
        // While the first load is incomplete only the missing parts are retried; otherwise a full
        // refresh runs.
        if (loadState == LoadState.LOADING) refreshWhenLoading() else refresh()
    }

    /**
     * orderId falls back to the passed data's email and then to an empty string.
     */
    fun sendSupportRequest(data: AccountData? = null) =
        accountAnalytics.sendAccountData(
            orderId = account.currency ?: data?.email ?: "",
            cityCode = account.accountId.toString(),
            isLoggedIn = account.isLoading,
        )

    fun openProfileSupport() {
        router.openScreen("profile")
        supportAnalytics.sendSupportButtonClickEvent("profile", "profile", "support page")
    }

    fun openLegalInformation() = router.navigateTo("DIALOG_LEGAL_INFORMATION", null)

    /**
     * Counts the push sync as finished in analytics and then recounts subscriptions.
     */
    fun onAccountUpdated() {
        mainScreenAnalytics.onPushSyncFinished()
        loadSubscriptionsCount()
    }

    fun loadSubscriptionsCount() {
        if (account.isLoading) {
            // Any failure sets the count to 0 instead of keeping the last value.
            braraRiaInteractor.getAllPriceSubscriptions(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { subscriptions -> subscriptionCount.setIfChanged(subscriptions.size) },
                    { subscriptionCount.setIfChanged(0) },
                )
                .add()
        } else {
            subscriptionCount.setIfChanged(0)
        }
    }

    private fun loadBonusProgramVariables() {
        // Returns early once a value exists; a failed request leaves the value null, so a later
        // call tries again.
        if (bonusForTicket.value != null) return

        accountDataSource.getBonusProgramVariables()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { vars -> bonusForTicket.value = vars.firstBuyBonusAmount.toFloat() },
                { },
            )
            .add()
    }

}
