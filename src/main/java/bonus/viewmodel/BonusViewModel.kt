/*
 * Shows a user's bonus account to a screen through LiveData. On creation it first shows any bonus
 * the account already holds, then subscribes to the account's callbacks, then asks for a refresh
 * if the device is online. Account callbacks set the loading, error and details flags, and through
 * showBonus they rebuild the card list and the pager state made by BonusViewStateFactory. The UI
 * also drives updateState as the pager moves. Delayed navigations run on the main thread, and
 * their disposables go to add along with the account subscription.
 */
package bonus.viewmodel

import androidx.lifecycle.MutableLiveData
import account.session.AccountView
import app.analytics8.AnalyticsService
import app.core.NetworkState
import app.core.isRussianRubles
import app.localization2.LocalizationSettingProvider
import app.locale2.Language
import app.navigation3.AppRouter
import app.ui2.BaseViewModel
import bonus.state.BonusCard
import bonus.state.BonusCardsPagerEnum
import bonus.state.BonusViewState
import bonus.state.BonusViewStateFactory
import ru.zenvinex.api.remote.models.bonus.Bonus
import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class BonusViewModel(
    private val account: AccountView,
    private val analytics: AnalyticsService,
    private val connectivityMonitor: NetworkState,
    private val router: AppRouter,
    private val getLocalizationStateUseCase: LocalizationSettingProvider
) : BaseViewModel() {

    val loading = MutableLiveData<Boolean>()
    val errorVisible = MutableLiveData<Boolean>()
    val detailsText = MutableLiveData<Boolean>()

    val state = MutableLiveData<BonusViewState>()
    val bonusItems = MutableLiveData<List<BonusCard>>()

    /**
     * The subscription is set up before checkConnectionAndLoad requests a refresh, so callbacks
     * from that refresh have a listener.
     */
    init {
        account.bonus?.let(::showBonus)
        setupBonusFlow()
        checkConnectionAndLoad()
    }

    fun openWebViewActions() {
        router.navigateTo("WEB_VIEW_ACTIONS", 318)
    }

    /**
     * Falls back to index 0 when there is no bonus, no account type, or fromAccountType gives
     * null.
     */
    private fun selectedAccountTypeIndex(): Int =
        account.bonus?.accountType?.let(BonusCardsPagerEnum::fromAccountType)?.index ?: 0

    // One card per group of three pager entries
    private fun createBonusItems(bonus: Bonus): List<BonusCard> =
        buildList {
            // With six pager entries this builds two cards with state 0 and 1. isActive marks the
            // card whose state equals selectedAccountTypeIndex(), which is recomputed for each
            // card.
            repeat(BonusCardsPagerEnum.entries.size / 3) {
                add(
                    BonusCard(
                        isActive = it == selectedAccountTypeIndex(),
                        state = it,
                        amount = bonus.amount,
                        amountWaiting = bonus.bonusAmountWaiting,
                        number = bonus.cardNumber
                    )
                )
            }
        }

    /**
     * Does nothing when the position is unchanged, so repeated pager callbacks don't rebuild the
     * state. Referrals count only when the currency is rubles and the language is Russian.
     */
    fun updateState(position: Int, swipedByUser: Boolean = true) {
        // On the first call state.value is null, so any position passes. After that, a callback
        // with, say, position 1 while at 1 is ignored.
        if (state.value?.position != position) {
            state.value = BonusViewStateFactory.createViewState(
                position = position,
                animate = swipedByUser,
                bonus = account.bonus,
                userCardPosition = selectedAccountTypeIndex(),
                isRefferalsEnabled = getLocalizationStateUseCase().run {
                    // Both checks must hold: rubles with another language, or Russian with another
                    // currency, leaves referrals off.
                    currencyCode.getCode().isRussianRubles() && language == Language.RUSSIAN
                }
            )
        }
    }

    /**
     * Hides the error, rebuilds the cards and moves the pager to the user's own card. The default
     * swipedByUser makes that move animated.
     */
    private fun showBonus(bonus: Bonus) {
        errorVisible.value = false
        bonusItems.value = createBonusItems(bonus)
        updateState(selectedAccountTypeIndex())
    }

    fun openBonusEarn() {
        router.openDialog("BONUS_EARN")
    }

    fun openBonusHistory() {
        router.openDialog("BONUS_HISTORY")
    }

    fun openReferralLink() {
        router.navigateTo("DIALOG_REFERRAL_LINK", null)
    }

    /**
     * Ends loading, shows the error view, opens the error dialog with the throwable and logs it
     * wrapped in an Exception.
     */
    private fun handleError(throwable: Throwable) {
        loading.value = false
        errorVisible.value = true
        router.action("DIALOG_ERROR", throwable)
        analytics.logError(Exception(throwable))
    }

    /**
     * When connected, the spinner and refresh start only while account.isLoading is true;
     * otherwise nothing happens. When offline, the spinner is hidden and the internet-required
     * dialog opens 100 ms later on the main thread.
     */
    fun checkConnectionAndLoad() {
        if (connectivityMonitor.isConnected) {
            if (account.isLoading) {
                loading.value = true
                account.refresh()
                account.showError()
            }
        } else {
            loading.value = false
            Completable.timer(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    try {
                        router.navigateTo("DIALOG_INTERNET_REQUIRED", null)
                    } catch (e: Exception) {
                    }
                }).also(::add)
        }
    }

    /**
     * onError and onFinish both end the same way: they show the held bonus if there is one, else
     * the error view. onError also runs handleError first, so the error dialog opens even when
     * cached data is shown.
     */
    private fun setupBonusFlow() {
        add(
            account.subscribe(
                onError = { bonusError ->
                    handleError(bonusError)
                    val bonus = account.bonus
                    if (bonus != null) showBonus(bonus) else errorVisible.value = true
                },
                onFinish = {
                    loading.value = false
                    val bonus = account.bonus
                    if (bonus != null) showBonus(bonus) else errorVisible.value = true
                },
                onLogoutError = ::handleError,
                onUpdate = {
                    loading.value = false
                    detailsText.value = account.isAuthorized()
                },
                onLogoutFinished = ::scheduleLogout
            )
        )
    }

    /**
     * Runs popToRoot on the main thread 100 ms after logout finishes. The disposable is passed to
     * add.
     */
    private fun scheduleLogout() {
        Completable.timer(100, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ try { router.popToRoot() } catch (e: Exception) {} })
            .also(::add)
    }

}
