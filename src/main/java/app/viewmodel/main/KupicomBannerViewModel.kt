/*
 * Decides from the first-install time whether to show the banner, and reports banner analytics
 * tagged with the current language code.
 */
package app.viewmodel.main

import app.localization2.LocalizationSettingProvider
import app.receipt.ReceiptAction
import app.receipt.ReceiptActionListener
import app.ui.helpers.SingleLiveEvent
import app.ui2.BaseViewModel
import kupicom.NeedToShowKupicomBannerUseCase
import promo.BannerState

class KupicomBannerViewModel(
    private val needToShowKupicomBannerUseCase: NeedToShowKupicomBannerUseCase,
    private val kupicomBannerRepository: BannerState,
    private val kupicomBannerAnalytics: ReceiptActionListener,
    private val getLocalizationStateUseCase: LocalizationSettingProvider
) : BaseViewModel() {

    val showBannerEvent = SingleLiveEvent<Unit>()

    /**
     * Read from the provider on each call, so every event gets the language in effect at that
     * moment.
     */
    fun getLanguageCode(): String = getLocalizationStateUseCase().language.code

    fun trackBannerAction(type: ReceiptAction) = kupicomBannerAnalytics.onActionChosen(type, getLanguageCode())

    fun checkFirstInstallTime(firstInstallTime: Long?) {
        // A null time does nothing; otherwise, when the use case agrees, the view gets a one-shot
        // event, the currency-chosen analytics fires and the banner is marked shown, in that
        // order.
        if (firstInstallTime == null) return
        if (needToShowKupicomBannerUseCase(firstInstallTime)) {
            showBannerEvent.value = Unit
            kupicomBannerAnalytics.onCurrencyChosen(getLanguageCode())
            kupicomBannerRepository.markShown()
        }
    }
}
