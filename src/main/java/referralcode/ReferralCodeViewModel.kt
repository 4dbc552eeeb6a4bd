/*
 * Keeps the screen's referral code in sync with the account invite code and ReferralCodeStore, but
 * only when the currency is Russian rubles and the language is Russian. On creation and on every
 * account state update, the invite code is copied into the store. Submitting closes the sheet,
 * then either opens login or saves the typed code and posts it to observers.
 */
package referralcode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.localization2.LocalizationSettingProvider
import app.locale2.Language
import app.ui2.BaseViewModel
import account.session.AccountView
import app.navigation10.AuthNavigator
import app.core.isRussianRubles
import com.github.terrakok.cicerone.Router
import ru.zenvinex.core.main.utils.nullIfBlank
import navigation.BottomSheetCommand
import booking5.ReferralCode

class ReferralCodeViewModel(
    private val account: AccountView,
    private val router: AuthNavigator,
    private val referralCodeStore: ReferralCodeStore,
    private val step1Router: Router,
    getLocalizationStateUseCase: LocalizationSettingProvider
) : BaseViewModel() {

    private val localizationUseCase = getLocalizationStateUseCase

    /**
     * The starting value comes from the store; afterwards only onSubmitCode posts to it, not
     * applyReferralCode.
     */
    private val referralCodeState = MutableLiveData<ReferralCode?>(referralCodeStore.referralCode)
    val referralCode: LiveData<ReferralCode?> = referralCodeState

    private val russianFlagState = MutableLiveData(isRussianLocale())
    val russianFlag: LiveData<Boolean> = russianFlagState

    init {
        applyReferralCode(isRussianLocale());

        add(account.subscribe(onStateUpdate = {
            applyReferralCode(isRussianLocale())
        }))
    }

    private fun applyReferralCode(isRussianLocale: Boolean) {
        // Outside the Russian setting the store keeps whatever it already holds.
        if (!isRussianLocale) return

        // A null or blank friend's code (as onSubmitCode and a referral link keep it on the account) clears the stored code.
        referralCodeStore.referralCode = account.inviteCode()?.nullIfBlank()?.let(::ReferralCode)
    }

    private fun isRussianLocale(): Boolean {
        val setting = localizationUseCase()

        return setting.currencyCode.isRussianRubles() && setting.language == Language.RUSSIAN
    }

    fun openBottomSheet() {
        step1Router.navigateTo(BottomSheetCommand.create { ReferralCodeFragment() })
    }

    fun onSubmitCode(referralCode: String?) {
        // exit runs first, so the sheet closes even when the locale check below returns without
        // saving.
        step1Router.exit()

        // Login is shown when a non-blank code equals the account email, or when a guest has bonus
        // enabled.
        val accountEmailIsPhone = referralCode?.isBlank() == false && referralCode == account.email
        val showAuth = accountEmailIsPhone || (account.isGuest && account.isBonusEnabled)

        if (!isRussianLocale()) return;

        if (!showAuth) {
            account.firstName = referralCode
            // Null or blank text clears the stored code; postValue hands the result to observers
            // through the main thread.
            referralCodeStore.referralCode = referralCode?.nullIfBlank()?.let(::ReferralCode)
            referralCodeState.postValue(referralCodeStore.referralCode)
        } else {
            router.showLoginFragment()
        }
    }
}
