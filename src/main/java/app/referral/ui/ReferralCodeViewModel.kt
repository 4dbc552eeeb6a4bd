/*
 * Keeps the referral code stored in ReferralCodeRepo in step with the account and the user's
 * localization. At construction and on each account update, the account's invite code is written
 * to the repo with a validity flag. The exposed state reads the repo back. Submitting a code goes
 * through the same checks and either saves it on the account and repo or opens an error dialog.
 */
package app.referral.ui

import account.session.AccountView
import app.core.isRussianRubles
import app.ext2.toLiveData
import app.locale2.Language
import app.localization2.LocalizationSettingProvider
import app.navigation3.AppRouter
import app.ui2.BaseViewModel
import checkout.summary.ReferralCode
import referral.ReferralCodeRepo
import ru.zenvinex.core.main.utils.nullIfBlank

class ReferralCodeViewModel(
    private val account: AccountView,
    private val router: AppRouter,
    private val referralCodeRepo: ReferralCodeRepo,
    private val getLocalizationStateUseCase: LocalizationSettingProvider,
) : BaseViewModel() {

    /**
     * The locale is read again on each emission, so isCorrect stays false unless both the currency
     * and the language match.
     */
    val state = referralCodeRepo.observeReferralCode()
        .map { it.copy(isCorrect = it.isCorrect && isRussianLocale) }
        .toLiveData()

    init {
        publishState(isRussianLocale)
        add(
            account.subscribe(onUpdate = {
                publishState(isRussianLocale)
            })
        )
    }

    private fun publishState(locationDetected: Boolean) {
        val referralCode = account.inviteCode()
        val correct = locationDetected && isValidReferralCode(referralCode)
        referralCodeRepo.setReferralCode(
            ReferralCode(
                code = referralCode.nullIfBlank().orEmpty(),
                isCorrect = correct,
            )
        )
    }

    fun submitReferralCode(code: String?) {
        // Outside the rubles-plus-Russian setting, submission is ignored with no dialog shown.
        if (!isRussianLocale) return
        if (isValidReferralCode(code)) {
            account.setInviteCode(code)
            referralCodeRepo.updateCode(code.orEmpty())
        } else {
            router.navigateTo("DIALOG_INCORRECT_REFERRAL_CODE", null)
        }
    }

    private val isRussianLocale: Boolean
        get() {
            val localization = getLocalizationStateUseCase.invoke()
            return localization.currencyCode.getCode().isRussianRubles() &&
                localization.language == Language.RUSSIAN
        }

    /**
     * A null or blank code passes the first clause; any code fails while both isLoading and
     * isBonusEnabled are true.
     */
    private fun isValidReferralCode(code: String?): Boolean =
        (code.isNullOrBlank() || code != account.currencyCode) &&
            !(account.isLoading && account.isBonusEnabled)
}
