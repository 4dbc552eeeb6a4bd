/*
 * Declares the Dagger component for the main screen. It takes bindings from MainDependencies and
 * the in-app update component, adds UiModule's providers, and serves many feature modules by
 * extending their dependency interfaces. Callers get a Factory through factory(), pass both
 * dependency objects and the Activity to create, and then call inject on MainActivity.
 */
package app.di7

import android.app.Activity
import appupdatedi.AppUpdateComponent as InAppUpdatesComponent
import dagger.BindsInstance
import dagger.Component
import ru.zenvinex.main.MainActivity

/**
 * Each getter on the two dependency types becomes a binding in this graph. UiModule adds
 * PdfRouter, RemoteConfigSource and DataProvider on top of them.
 */
@Component(
    dependencies = [app.di7.MainDependencies::class, InAppUpdatesComponent::class], modules = [app.di7.UiModule::class]
)
/**
 * Extending each feature's dependencies interface makes this component their implementation. Every
 * getter those interfaces declare must be satisfiable from this graph's bindings, or the component
 * fails to build.
 */
internal interface MainComponent : orderdetails.OrderDetailsDependencies, app.injection.ProfileDependencies,
    di.MainScreenDependencies, app.search5.SearchDependencies, search.SearchHistoryDependencies,
    app.search.di2.SearchDependencies, app.feature.di3.ComponentDependencies, webview.WebViewDependencies,
    passengers.PassengersDependencies, app.feature.di3.AppDependencies, app.booking.di4.BookingDependencies,
    checkout.CheckoutDependencies, notifications.NotificationsDependencies, settings.SettingsDependencies,
    support.SupportDependencies, app.calendar.CalendarDependencies, promo.PromoDependencies,
    orders.OrdersDependencies, insurance.InsuranceDependencies, fares.FareRulesDependencies,
    favorites.FavoritesDependencies, subscriptions.PriceSubscriptionDependencies,
    hoteldetails.HotelDetailsDependencies, seats.SeatSelectionDependencies, baggage.BaggageDependencies,
    services.AdditionalServicesDependencies, refund.RefundDependencies, citypicker.CityPickerDependencies,
    hotelbooking.HotelBookingDependencies, orderslistdi.OrdersListDependencies {
    /**
     * Fills MainActivity's injectable members. The component must first have been built through
     * Factory.create.
     */
    fun inject(mainActivity: MainActivity)

    @Component.Factory
    interface Factory {
        // Activity is bound as an instance, so anything in this graph can request it directly. The
        // other two arguments contribute their getters as bindings.
        fun create(
            deps: app.di7.MainDependencies,
            inAppUpdatesComponent: InAppUpdatesComponent,
            @BindsInstance activity: Activity,
        ): app.di7.MainComponent
    }

    companion object {
        /**
         * Delegates to MainComponents.factory().
         */
        fun factory(): Factory = MainComponents.factory()
    }
}
