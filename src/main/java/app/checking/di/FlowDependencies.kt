/*
 * Lists the services a checking flow receives from its host: localization settings, booking,
 * support listener, app info, feature API, suggests component and router. A parent holder exposes
 * one such set through ParentDependencies.
 */
package app.checking.di

import appinfo.AppInfo
import app.localization2.LocalizationSettingProvider
import app.navigation3.AppRouter
import app.suggests.di.SuggestsComponent
import lorvivo.BookingDependencies
import di.ComponentHolder
import featureapi.FeatureApi
import support2.SupportListener

interface FlowDependencies {

    val networkConfig: LocalizationSettingProvider
    val bookingStorage: BookingDependencies
    val searchHistory2: SupportListener
    val config: AppInfo
    val jsonConfig: FeatureApi
    val fileStorage: SuggestsComponent

    val appRouter2: AppRouter

    interface ParentDependencies : ComponentHolder {
        val flowDependencies: FlowDependencies
    }
}
