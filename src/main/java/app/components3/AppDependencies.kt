/*
 * Declares the app-level objects a dependent component needs as read-only properties, such as
 * routing, account, configuration and formatting services. Several names differ from their types,
 * for example navigator is a PriceFormatter, so rely on the type.
 */
package app.components3

import app.format.PriceFormatter
import app.localization2.LocalizationSettingProvider
import app.navigation3.AppRouter
import app.refund.analytics2.RefundEvents
import app.suggests.di.SuggestsComponent
import account.session.AccountView
import api.contract.AppConfiguration2
import appinfo.AppInfo
import booking.thanks.deps.ThanksComponent
import featureapi.FeatureApi
import brand.GetBrandUseCase

interface AppDependencies {
    val remoteConfig: GetBrandUseCase
    val refundComponent: ThanksComponent
    val fileStorage: SuggestsComponent
    val appRouter: AppRouter
    val jsonConfig: FeatureApi
    val appConfiguration: AppConfiguration2
    val networkConfig: LocalizationSettingProvider
    val account: AccountView
    val navigator: PriceFormatter
    val dateFormatter: RefundEvents
    val config: AppInfo
}
