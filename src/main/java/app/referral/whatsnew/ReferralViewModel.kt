/*
 * Exposes three LiveData values for a referral screen: a loading flag, a bonus amount and whether
 * the friend bonus is shown. The amount comes from the account when it holds one, otherwise from
 * an asynchronous request. Each emission of the amount, and each localization change, recomputes
 * the shown flag through updateBonusAvailability. Rx subscriptions run on the io scheduler,
 * deliver on the main thread and are passed to add.
 */
package app.referral.whatsnew

import account.session.AccountView
import androidx.lifecycle.MutableLiveData
import app.account.api2.AccountService
import app.core.CountryCodes
import app.locale.checks.RussianLocaleCheck
import app.locale2.Language
import app.localization2.LocalizationFlowProvider
import app.localization2.LocalizationSettingProvider
import app.navigation3.AppRouter
import app.ui2.BaseViewModel
import app.ui2.DistinctLiveData
import push.api.PushMessageActions
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class ReferralViewModel(
    private val account: AccountView,
    private val mainScreenAnalytics: PushMessageActions,
    private val router: AppRouter,
    accountDataSource: AccountService,
    private val getLocalizationStateUseCase: LocalizationSettingProvider,
    getLocalizationState: LocalizationFlowProvider,
    private val checkBonusAvailabilityUseCase: RussianLocaleCheck,
) : BaseViewModel() {
    private val isLoading = DistinctLiveData(true, true)
    private val bonusForFriendshipShown = MutableLiveData<Boolean>()

    /**
     * Properties initialize in declaration order, so this runs before init, which reads it; keep
     * it above init. A lastUpdated of -1L means no cached amount and triggers the request. On
     * error only the stack trace is printed and the value stays null.
     */
    private val referralBonusAmount = MutableLiveData<Long>().apply {
        if (account.lastUpdated != -1L) {
            value = account.lastUpdated
        } else {
            accountDataSource.getBonusProgramVariables()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = Throwable::printStackTrace) { value = it.referralInviteBonusAmount }
                .let { add(it) }
        }
    }

    init {
        // Set once synchronously so the loading state is known before the localization flow first
        // emits.
        isLoading.setValue(checkBonusAvailabilityUseCase.isRussianLocale())
        getLocalizationState()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Read on the main thread at each localization emission, so it may still be null
                // if the amount request has not finished.
                val referralInviteBonusAmount = getReferralBonusAmount().value
                val isBonusAvailable = checkBonusAvailabilityUseCase.isRussianLocale()
                getLoadingState().setValue(isBonusAvailable)
                updateBonusAvailability(isBonusAvailable, referralInviteBonusAmount)
            }
            .also { add(it) }

        // Fires on every amount set, including the cached one, using the country code and language
        // from the current localization setting.
        referralBonusAmount.observeForever { referralInviteBonusAmount ->
            val state = getLocalizationStateUseCase()
            updateBonusAvailability(
                CountryCodes.isRussia(state.countryCode.getCode()) && state.language == Language.RUSSIAN,
                referralInviteBonusAmount,
            )
        }
    }

    fun getReferralBonusAmount(): MutableLiveData<Long> = referralBonusAmount

    fun getLoadingState(): DistinctLiveData<Boolean> = isLoading

    fun getBonusForFriendshipShown(): MutableLiveData<Boolean> = bonusForFriendshipShown

    private fun updateBonusAvailability(isBonusAvailable: Boolean, bonusForFriendship: Long?) {
        // Example: available with an amount of null (request pending) or 0 gives false; available
        // with 500 gives true; unavailable always gives false.
        bonusForFriendshipShown.value = isBonusAvailable && bonusForFriendship != null && bonusForFriendship > 0L
    }

    fun onInviteFriendClick() {
        // Only when account.isLoading is true is the referral link dialog requested directly;
        // otherwise the login dialog opens with that dialog passed as PARAM_SCREEN_KEY.
        if (account.isLoading) {
            router.action("DIALOG_REFERRAL_LINK")
        } else {
            router.navigateTo("DIALOG_LOGIN_TO_ACCOUNT", mapOf("PARAM_SCREEN_KEY" to "DIALOG_REFERRAL_LINK"))
        }

        // Runs after either routing branch.
        mainScreenAnalytics.onPushReset()
    }
}
