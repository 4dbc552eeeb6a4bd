/*
 * Lists the nine values ScreenComponent.create takes, each typed by an interface from another
 * module; five of the types (PurchaseContract, AppRouter, AppConfiguration2, AnalyticsService,
 * BookingState) also appear in ProfileDependencies. ScreenDependenciesHolder lets a
 * ComponentHolder hand out one set of them.
 */
package app.di2

import account.session.AccountView
import anc.booking.PurchaseContract
import api.contract.AppConfiguration2
import app.analytics8.AnalyticsService
import app.core.NetworkState
import app.navigation3.AppRouter
import baggage2.RalveNexView
import booking.BookingState
import brand.GetBrandUseCase
import di.ComponentHolder

interface ScreenDependencies {

    val networkConfig2: PurchaseContract

    val storage: AppRouter

    val logger: NetworkState

    val analyticsTracker: AppConfiguration2

    val sessionStore: AnalyticsService

    val remoteConfig: GetBrandUseCase

    val resourceProvider: BookingState

    val router: RalveNexView

    val account: AccountView

    interface ScreenDependenciesHolder : ComponentHolder {
        val screenDependencies: ScreenDependencies
    }
}
