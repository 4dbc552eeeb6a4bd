/*
 * Lists what the profile tab takes from its host. ProfileComponent reads all thirteen members:
 * twelve go into AccountPresenter, while appInfo and localizationSettingProvider are also set
 * directly on ProfileFragment.
 */
package app.injection

import account.session.AccountView
import api.contract.AppConfiguration2
import app.account.api2.AccountService
import app.analytics.events.AnalyticsTracker
import app.analytics.events3.ResultListEvents
import app.core.NetworkState
import app.localization2.LocalizationFlowProvider
import app.localization2.LocalizationSettingProvider
import app.navigation3.AppRouter
import appinfo.AppInfo
import push.api.PushMessageActions
import search.BraraRiaInteractor
import support.SolsaZa

/**
 * What the profile tab (ProfileFragment) takes from its host.
 */
interface ProfileDependencies {
    /**
     * Property names and their types do not match. ProfileComponent passes them to
     * AccountPresenter by position, so the order of arguments there decides which parameter each
     * one fills.
     */
    val account: AccountView
    val vipAnalytics: ResultListEvents
    val accountAnalytics: AnalyticsTracker
    val mainScreenAnalytics: PushMessageActions
    val supportAnalytics: SolsaZa
    val braraRiaInteractor: BraraRiaInteractor
    val connectivityMonitor: NetworkState
    val configRepo: AppConfiguration2
    val localizationSettingProvider: LocalizationSettingProvider
    val localizationFlowProvider: LocalizationFlowProvider
    val appRouter: AppRouter
    val accountDataSource: AccountService
    val appInfo: AppInfo

    /** The profile tab's host: a parent fragment, MainActivity or the application. */
    interface Provider {
        fun getProfileDependencies(): ProfileDependencies
    }
}
