package app.di.module

import android.app.Activity
import additionalservice.onlinereg.OnlineRegComponent
import app.account2.AgreementDependencies
import app.additions.meal.MealComponentProvider
import app.carriage.CarriageTypesBySegment
import app.checking.di.FlowDependencies
import app.component.FeatureDeps
import app.components.AppComponents
import app.components3.FullDependencies
import app.di2.SearchDependencies
import app.guarantee.AdditionalServiceComponent
import app.guarantee.AnalyticsComponent
import app.guarantee.ConfigComponent
import app.guarantee.NavigationComponent
import app.guarantee.OblaVoOnlineRegDependencies
import app.guarantee.PresenterComponent
import app.guarantee.ScreenComponent
import ru.zenvinex.mainflow.common.view.OrderActivity

/**
 * Implements every dependency interface the order screens ask OrderActivity for, so one component
 * instance can be passed wherever any of them is required. Interfaces sharing a simple name across
 * packages are written fully qualified to tell them apart.
 */
interface OrderActivityComponent : FullDependencies,
    MealComponentProvider, OnlineRegComponent,
    orderdetails.OrderDetailsDependencies, app.di16.AppDependencies, FeatureDeps, notifications.NotificationsDependencies,
    insurance.InsuranceDependencies, AgreementDependencies, checkout.CheckoutDependencies, passengers.PassengersDependencies,
    OblaVoOnlineRegDependencies, app.booking.di3.BookingDependencies, refund.RefundDependencies, app.injection.ProfileDependencies,
    feature.di.ScreenDependencies, SearchDependencies, FlowDependencies, promo.PromoDependencies, support.SupportDependencies,
    app.di.PassengerAndTicketsDependencies {

    /**
     * Fills the injected members of OrderActivity, so call it before the activity uses any of
     * them.
     */
    fun inject(activity: OrderActivity)

    /** What the railway seat screen (railway.compartment.CalreNiaFragment) is built from. */
    val calreNiaDependencies: di.CalreNiaDependencies

    /* The guarantee screens' components are objects of their own: their members clash with the ones above. */
    val screenComponent: ScreenComponent
    val additionalServiceComponent: AdditionalServiceComponent
    val navigationComponent: NavigationComponent
    val analyticsComponent: AnalyticsComponent
    val configComponent: ConfigComponent
    val presenterComponent: PresenterComponent
    /** What the order screen's own component (order2.OrderComponent) is built from. */
    val orderScreenDependencies: order2.OrderDependencies
    /** What the hotels screen (hotels.HotelsFragment, the HOTELS route) is built from. */
    val hotelSearchDependencies: app.search.di2.SearchDependencies
    /** What the post-sale baggage screen (valmedor.ValmeDorFragment's app.di2.ScreenComponent) is built from. */
    val extrasScreenDependencies: app.di2.ScreenDependencies

    companion object {
        fun createFactory(): Factory = OrderActivityComponents.factory()
    }

    interface Factory {
        /**
         * All inputs are supplied together at creation. Nothing in this class sets or replaces
         * them later.
         */
        fun create(
            deps: OrderDependencies,
            appComponent: AppComponents,
            activity: Activity,
            carriageTypeBySegment: CarriageTypesBySegment
        ): OrderActivityComponent
    }
}
