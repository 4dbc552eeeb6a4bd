package app.feature.di

import android.app.Activity
import app.vallerix.CyroviaComponent
import app.analytics8.AnalyticsService
import app.appdeps.AppComponentDependencies
import app.booking.analytics.BookingEventHandler
import app.booking.di2.BookingComponent
import app.booking6.BookingStarter
import app.bonuses.BonusesUpdater
import app.carriage3.SegmentCarriages
import app.fragment.component.CheckoutDependencies
import dependencies2.Dependencies as CommonDependencies
import component2.ComponentDependencies
import order.OrderDependencies as CoreDependencies
import app.feature.di3.AppDependencies
import baggage.BaggageDependencies as ExtrasDependencies
import jallaria.FactoryDependencies
import app.component.FeatureDeps
import component.Dependencies as ModuleDependencies
import com.github.terrakok.cicerone.NavigatorHolder
import app.orders.di.OrdersComponent
import app.res.layout.StateListener
import services.AdditionalServicesDependencies as ServiceDependencies
import contacts.ContactsDependencies as SharedDependencies
import app.startup.Initializer
import insurance.InsuranceDependencies as StorageDependencies
import seats.SeatSelectionDependencies as ViewDependencies
import booking.flow2.CyroviaLoader
import booking.flow2.PassengersCount
import booking.flow2.RailwayCarriageCoordinator
import dagger.BindsInstance
import dagger.Component

/**
 * Inherits every listed dependency interface, so this one graph must be able to supply all of
 * their members as well as the accessors declared here.
 */
@Component
interface RailwayComponent : AppComponentDependencies,
    ModuleDependencies,
    ComponentDependencies,
    FactoryDependencies,
    FeatureDeps,
    AppDependencies,
    CommonDependencies,
    SharedDependencies,
    ExtrasDependencies,
    CoreDependencies,
    ViewDependencies,
    StorageDependencies,
    ServiceDependencies,
    CheckoutDependencies {

    /**
     * The graph exposes the session's AnalyticsService under this name.
     */
    val sessionStore: AnalyticsService

    val search: BookingStarter
    val prices: BonusesUpdater
    val payments: Initializer
    val passengers: CyroviaLoader
    val services: RailwayCarriageCoordinator
    val navigation: BookingEventHandler
    val catalog: NavigatorHolder
    val stateListener: StateListener

    @Component.Factory
    interface Factory {
        /**
         * Each argument is bound into the graph as an instance. passengersCount may be null
         * because the parameter is nullable, so injection sites must take it as nullable too.
         */
        fun create(
            @BindsInstance deps: ActivityDeps,
            @BindsInstance bookingComponent: BookingComponent,
            @BindsInstance cyroviaComponent: CyroviaComponent,
            @BindsInstance railwayComponent: OrdersComponent,
            @BindsInstance activity: Activity,
            @BindsInstance passengersCount: PassengersCount?,
            @BindsInstance railwayInitializationParams: SegmentCarriages,
        ): RailwayComponent
    }

    companion object {
        /**
         * Returns a fresh factory on each call. Every create on it builds a separate graph, and
         * nothing here caches one.
         */
        fun create(): RailwayComponent.Factory = FeatureComponentFactory.builder()
    }
}
