/*
 * Gives the hotels screen its analytics calls and legal dialog navigation on top of
 * ReferralViewModel, which receives the account, analytics, router, account service and
 * localization inputs plus a RussianLocaleCheck built from the same LocalizationSettingProvider.
 */
package hotels

import account.session.AccountView
import app.account.api2.AccountService
import app.analytics.events3.HotelSearchEvents
import app.localization2.LocalizationFlowProvider
import app.localization2.LocalizationSettingProvider
import app.navigation3.AppRouter
import app.referral.whatsnew.ReferralViewModel
import push.api.PushMessageActions
import app.locale.checks.RussianLocaleCheck

/**
 * [ViewModel] функциональности отелей и квартир.
 */
class HotelsViewModel(
    account: AccountView,
    private val hotelsAnalytics: HotelSearchEvents,
    private val router: AppRouter,
    mainScreenAnalytics: PushMessageActions,
    accountDataSource: AccountService,
    getLocalizationStateUseCase: LocalizationSettingProvider,
    getLocalizationState: LocalizationFlowProvider
) : ReferralViewModel(
    account,
    mainScreenAnalytics,
    router,
    accountDataSource,
    getLocalizationStateUseCase,
    getLocalizationState,
    RussianLocaleCheck(getLocalizationStateUseCase)
) {
    /**
     * Трекаем в аналитику, что экран открыт.
     */
    fun trackScreenResumed() {
        hotelsAnalytics.sendHotelsScreenOpenEvent()
    }

    /**
     * Трекаем в аналитику, что экран запущен.
     */
    fun trackScreenStarted() {
        // HotelsFragment calls this from onFirstCreate, unlike trackScreenResumed, which runs on
        // every onResume.
        hotelsAnalytics.sendHotelsBackEvent()
    }

    /**
     * Открыть диалог с правовой информацией.
     */
    fun showLegalInformationDialog() {
        // The dialog is requested by this string key alone, with no arguments.
        router.openDialog("DIALOG_LEGAL_INFORMATION")
    }
}
