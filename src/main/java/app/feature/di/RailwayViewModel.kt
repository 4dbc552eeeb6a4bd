/*
 * Owns the railway booking graph for the lifetime of one screen. The constructor builds it eagerly
 * and at once starts copying the connection state into loading. Nothing else starts until
 * bindSubscriptions is called, which wires the navigation, passenger and carriage streams and then
 * triggers routing and the bonus update. Every subscription goes into one SubscriptionHolder.
 * onCleared empties that holder and then drops the component, after which withComponent skips its
 * block.
 */
package app.feature.di

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.booking3.BookingConfiguration
import app.booking.di2.BookingComponent
import app.navigation2.AccountTokenProvider
import app.navigation2.AppInfoSessionProvider
import app.core.SubscriptionHolder
import app.core.Subscriptions
import app.vallerix.CyroviaDepsImpl
import app.orders.di.OrdersComponentFactory
import app.deps2.DepsModule
import api.contract.AppConfigurationRepository
import booking.flow2.PassengersCount
import app.carriage3.SegmentCarriages
import search.model.SearchVariant
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Builds the booking, cyrovia and orders components in init, then RailwayComponent on top of
 * all three.
 */
class RailwayViewModel(
    activity: Activity,
    activityDeps: ActivityDeps,
    private val initParams: SearchVariant,
    private val passengersCount: PassengersCount?,
    railwayInitializationParams: SegmentCarriages
) : ViewModel(), Subscriptions {

    /**
     * Every Disposable passed through the add() extension lands here and is cleared together in
     * onCleared.
     */
    private val disposables = SubscriptionHolder()

    /**
     * Stays true until observeSsid delivers its first value.
     */
    val loading = MutableLiveData(true)

    var component: RailwayComponent? = null
        private set

    private fun createConfigState(
        appConfigurationRepo: AppConfigurationRepository
    ): BookingConfiguration {
        // Inverts the flag. If isDocumentOptional is true, isPassengerDocumentRequired is false, and vice
        // versa.
        return BookingConfiguration(
            isPassengerDocumentRequired = !appConfigurationRepo.appConfig.isDocumentOptional
        )
    }

    init {
      // This is the configuration repository itself, not a BookingConfiguration; the same instance
      // is shared by all three sub-components.
      val configState =
            activityDeps.appConfiguration

        val bookingComponent = BookingComponent.factory().create(
            activityDeps,
            initParams,
            activityDeps.appModules.bookingApi,
            AccountTokenProvider(activityDeps.accountView),
            AppInfoSessionProvider(
                activityDeps.appInfo,
                activityDeps.analyticsEventLogger,
                activityDeps.utmParamsManager,
                activityDeps.appConfig
            )
        ) {
            // Each time the booking component invokes this lambda, it builds a new
            // BookingConfiguration from the repository's current flag.
            createConfigState(
                configState
            )
        }
        val cyroviaDeps =
            CyroviaDepsImpl(
                activityDeps.apiClientFactory,
                activityDeps.messageLogger,
                activityDeps.appModules,
                configState
            )
        // Built before the orders component because that component needs its seats, meal and order
        // repositories.
        val cyroviaComponent = DepsModule.create(cyroviaDeps)
        // Also needs bookingComponent's navigator and flight search feature, so this must come
        // after both sub-components exist.
        val orderComponent = OrdersComponentFactory.createOrdersComponentWithItinerary(
            activityDeps.appLog,
            activityDeps.apiClientFactory,
            activityDeps.appModules.bookingApi,
            bookingComponent.bookingNavigator,
            bookingComponent.flightSearchFeature,
            activityDeps.travellerComponent,
            configState,
            activityDeps.appInfo.isTablet,
            cyroviaComponent.seatsRepository,
            cyroviaComponent.mealRepository,
            cyroviaComponent.orderRepository
        )

        // Built last because its factory binds all three sub-components.
        this.component = RailwayComponent.create()
            .create(
                activityDeps,
                bookingComponent,
                cyroviaComponent,
                orderComponent,
                activity,
                passengersCount,
                railwayInitializationParams
            )


        // From here on, loading mirrors the connection state (observeSsid replays the current one),
        // and the subscription is kept in disposables.
        withComponent {
            // The observeOn call moves values to the main thread, because assigning LiveData.value
            // from any other thread throws IllegalStateException.
            logger.observeSsid().observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe { v ->
                loading.value = v
            }.add()
        }
    }

    /**
     * Does nothing once the component is cleared. Calling it twice adds a second set of
     * subscriptions and calls route() and updateBonuses() again.
     */
    fun bindSubscriptions() {
        withComponent {
            navigation.subscribe().add()
            passengers.getDisposable().add()
            services.getDisposable().add()
            search.route()
            prices.updateBonuses()
        }
    }

    /**
     * Runs block with the component as receiver and returns it, or returns null without running
     * block after onCleared.
     */
    fun withComponent(block: RailwayComponent.() -> Unit): RailwayComponent? =
        component?.apply(block)

    /**
     * Lets the component's Disposables be registered with .add() inside withComponent blocks.
     */
    override fun Disposable.add() {
        disposables.add(this)
    }

    override fun onCleared() {
        super.onCleared()
        // Subscriptions are disposed before the component reference is dropped, so no callback can
        // set loading afterwards.
        disposables.clear()
        component = null
    }
}
