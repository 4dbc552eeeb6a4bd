/*
 * Lists the eight values a ProfileComponent is built from; read them by their types rather than
 * their property names. ProfileDependenciesHolder lets a ComponentHolder expose one set of them,
 * which ProfileComponent.create and ProfileComponentHolder take as input.
 */
package app.di2

import anc.booking.PurchaseContract
import api.contract.AppConfiguration2
import app.analytics8.AnalyticsService
import app.format.PriceFormatter
import app.navigation3.AppRouter
import booking.BookingState
import di.ComponentHolder
import featureapi.FeatureApi
import registration.OnlineRegistrationDelegateBase

interface ProfileDependencies {

    val profileApi: OnlineRegistrationDelegateBase

    val networkConfig2: PurchaseContract

    val storage: AppRouter

    val navigator: PriceFormatter

    val analyticsTracker: AppConfiguration2

    val sessionStore: AnalyticsService

    val jsonConfig: FeatureApi

    val resourceProvider: BookingState

    interface ProfileDependenciesHolder : ComponentHolder {
        val profileDependencies: ProfileDependencies
    }
}
