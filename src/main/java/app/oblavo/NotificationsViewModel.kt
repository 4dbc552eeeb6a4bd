/*
 * Exposes notification settings to the screen. Push and email enablement are observed as LiveData
 * from the permission store. The push, Russian and combined availability flags are computed once
 * at construction and never change afterwards. The two actions pass the account id or token to the
 * store.
 */
package app.oblavo

import androidx.lifecycle.LiveData
import app.ext2.toLiveData
import app.locale2.Language
import app.marketing.NotificationPermissionStore
import app.ui2.BaseViewModel
import account.session.AccountView
import api.contract.AppConfiguration2
import app.localization2.LocalizationSettingProvider

class NotificationsViewModel(
    private val account: AccountView,
    private val notificationsInteractor: NotificationPermissionStore,
    private val getLocalizationStateUseCase: LocalizationSettingProvider,
    private val configurationRepo: AppConfiguration2,
) : BaseViewModel() {

    private val localization = getLocalizationStateUseCase()
    private val pushEnabledState = notificationsInteractor.observeEnabled().toLiveData()
    private val emailEnabledState = notificationsInteractor.observeStatus().toLiveData()

    val pushEnabled: LiveData<Boolean> get() = pushEnabledState
    val emailEnabled: LiveData<Boolean> get() = emailEnabledState

    /**
     * True only while notifications are not enabled and the account reports isLoading.
     */
    private val pushAvailable: Boolean = !notificationsInteractor.isEnabled() && account.isLoading
    val isPushAvailable: Boolean get() = pushAvailable

    /**
     * Requires all three: the prompt has not been shown, the language is Russian, and the
     * configured notes contain the current currency code.
     */
    private val russianAvailable: Boolean = !notificationsInteractor.isPromptShown() &&
            localization.language == Language.RUSSIAN &&
            configurationRepo.appConfig.notes.contains(localization.currencyCode.getCode())
    val isRussianAvailable: Boolean get() = russianAvailable

    /**
     * True only when both flags above are true, which freezes it at construction time as well.
     */
    private val allEnabled: Boolean = pushAvailable && russianAvailable
    val isAllEnabled: Boolean get() = allEnabled

    fun openPushSettings() {
        notificationsInteractor.setDeviceId(account.accountId.toString())
    }

    fun registerToken() {
        // Without a token nothing is stored.
        val token = account.getToken() ?: return
        notificationsInteractor.setLastRequestId(token)
    }
}
