/*
 * Declares the collaborators a screen component needs, one getter per type, from localization
 * settings and price formatting to a cart store. ScreenFactory.create takes an instance of it to
 * build the component. Two nested interfaces let a host expose an instance: DependenciesProvider
 * through a method alongside ComponentHolder, and Provider through a property.
 */
package app.screen.factory

import app.format.PriceFormatter
import app.analytics8.AnalyticsService
import app.seatselection.gateway.OrderDetails
import app.localization2.LocalizationSettingProvider
import app.search.Labeled
import app.search.SelectionListener
import app.booking.repository.CartStore
import seatselection.OnlineRegSeatSelector
import app.seating.SeatSelectionInteractor as AnalyticsInteractor
import app.ui.ComponentHolder
import app.mainflow.GetSeatSelectionStatusUseCase as CompletedEvent

interface Dependencies {

    fun getAppConfig(): LocalizationSettingProvider
    fun getPriceFormatter(): PriceFormatter
    fun getAuthProvider(): AnalyticsService
    fun getSearchRepository(): OrderDetails
    fun getPriceFormatter2(): Labeled
    fun getLocaleProvider(): CompletedEvent
    fun getDateRepository(): OnlineRegSeatSelector
    fun getTrackingService(): AnalyticsInteractor
    fun getRouteResolver(): SelectionListener
    fun getStorage(): CartStore

    interface DependenciesProvider : ComponentHolder {
        fun getScreenFactoryDependencies(): Dependencies
    }

    /** A host (fragment, activity or application) that gives these dependencies to its screens. */
    interface Provider {
        val screenDependencies: Dependencies
    }
}
