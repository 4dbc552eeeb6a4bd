/*
 * Declares every service the booking payment component needs. FactoryBuilderProvider reads all of
 * them to build the BookingPaymentPresenter, its CartStateCombiner and its BonusesUpdater.
 * FactoryDependenciesProvider lets a ComponentHolder serve the bundle. Property names do not
 * describe their types, so match each one by type when implementing.
 */
package jallaria

import account.session.AccountView
import action2.BaseAction as SyncBaseAction
import app.account.api2.AccountService
import app.bonuses.BonusesStore
import app.format.PriceFormatter
import app.messages.MessageSource
import app.orders.di.OrdersComponent
import app.ui.state.StatefulController
import action.BaseAction
import booking.flow.PayForBookingUseCase
import logging.ErrorLogger
import help.route.RouteHolder
import insurance.InsuranceProvider
import navigation.Router
import order.results.SearchResultsSource
import order.results.SearchResultsStore
import payment4.PaymentHandler
import presentation.BaseController
import railway.analytics.CarEventBus
import search.model.BaseSearchModel
import di.ComponentHolder
import geolocation2.GeoLocationRepository

interface FactoryDependencies {
    val account: AccountView
    /**
     * apiClient feeds only the CartStateCombiner; the presenter itself never receives it.
     */
    val apiClient: PaymentHandler
    val syncService: SyncBaseAction
    val authService: StatefulController

    val navigator: PriceFormatter
    val authStorage: AccountService
    val searchStateController: BaseController

    val config: BaseAction
    val sessionStorage: SearchResultsSource

    val storage: Router
    val cryptoService: RouteHolder
    /**
     * The element type is nullable; FactoryBuilderProvider passes this through cast() both for the
     * presenter and for the combiner.
     */
    val eventBus: MessageSource<BaseSearchModel?>

    /**
     * userRepository goes to two places: the presenter and the BonusesUpdater.
     */
    val userRepository: ErrorLogger
    val billingClient: OrdersComponent
    val networkStatus: SearchResultsStore
    val adsService: GeoLocationRepository

    val sharingService: PayForBookingUseCase
    val featureFlags: CarEventBus
    /**
     * fileService is read three times, once each for the presenter, the combiner and the
     * BonusesUpdater.
     */
    val fileService: BonusesStore
    val mediaService: InsuranceProvider
    val appRouter: app.navigation3.AppRouter
    val bookingApi: booking.BookingApi
    val search: app.booking6.BookingStarter

    /**
     * The host implements this on its ComponentHolder so the builder can fetch the bundle from it.
     */
    interface FactoryDependenciesProvider : ComponentHolder {
        val dependencies: FactoryDependencies
    }
}
