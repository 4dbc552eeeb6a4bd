package app.di.module

import android.app.Activity
import additionalservice.onlinereg.OnlineRegComponent
import app.account2.AgreementDependencies
import app.additions.meal.MealComponentProvider
import app.vallerix.CyroviaComponent
import app.booking.passengers.PassengersDependencies
import booking4.BookingComponent
import app.bookingflow.BookingDependencies
import app.carriage.CarriageTypesBySegment
import app.checking.di.CheckingDependencies
import app.component.FeatureDeps
import app.di2.ProfileDependencies
import app.di2.ScreenDependencies
import app.di2.SearchDependencies
import app.extras.ExtraDependencies
import app.fragment.component.CheckoutDependencies
import app.graph.GraphDependencies
import app.guarantee.AdditionalServiceComponent
import app.guarantee.AnalyticsComponent
import app.guarantee.ConfigComponent
import app.guarantee.NavigationComponent
import app.guarantee.OblaVoOnlineRegDependencies
import app.guarantee.PresenterComponent
import app.guarantee.ScreenComponent
import app.orderdetails.OrderDetailsDependencies
import app.orderflow.OrderFlowDependencies
import app.ordering.steptwo.PromoDependencies
import app.passengerdata.PassengerDataDependencies
import app.oblavo.OrderCyroviaOblavoDependencies
import app.routesearch.RouteSearchDependencies
import app.traveldetails.Step1TravelDetailsComponent
import app.travelinfo.AppDependencies
import ru.zenvinex.mainflow.common.view.OrderActivity

/**
 * Implements every dependency interface the order features ask for, so one component instance can
 * be passed wherever any of them is required. Interfaces sharing a simple name across packages
 * (AppDependencies, FeatureDeps, Dependencies) are written fully qualified to tell them apart.
 */
abstract class OrderActivityComponent : OrderFlowDependencies, order.flow.di.Dependencies,
    AppDependencies, PassengersDependencies, OrderDetailsDependencies, PromoDependencies, ScreenComponent, AdditionalServiceComponent,
    NavigationComponent, MealComponentProvider, OnlineRegComponent, ConfigComponent, PresenterComponent,
    booking.di.Dependencies, featureapi.AppDependencies, app.feature.di17.FeatureDeps, PassengerDataDependencies, ExtraDependencies, AgreementDependencies,
    RouteSearchDependencies, OblaVoOnlineRegDependencies, BookingDependencies, CheckingDependencies, GraphDependencies,
    AnalyticsComponent, FeatureDeps, CheckoutDependencies, ProfileDependencies, ScreenDependencies, SearchDependencies, app.featureapi.AppDependencies {

    /**
     * Fills the injected members of OrderActivity, so call it before the activity uses any of
     * them.
     */
    abstract fun injectInto(activity: OrderActivity)

    companion object {
        // DaggerOrderActivityComponent is generated from this class's name, so renaming the class
        // renames it too.
        fun createFactory(): Factory {
            return DaggerOrderActivityComponent.factory()
        }
    }

    interface Factory {
        /**
         * All seven inputs are supplied together at creation. Nothing in this class sets or
         * replaces them later.
         */
        fun create(
            deps: OrderDependencies,
            bookingComponent: BookingComponent,
            orderCyroviaOblavoDependencies: OrderCyroviaOblavoDependencies,
            cyroviaComponent: CyroviaComponent,
            step1TravelDetailsComponent: Step1TravelDetailsComponent,
            activity: Activity,
            carriageTypeBySegment: CarriageTypesBySegment
        ): OrderActivityComponent
    }
}
