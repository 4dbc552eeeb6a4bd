package app.di7

import android.app.Activity
import app.inappupdates.InAppUpdatesComponent
import dagger.BindsInstance
import dagger.Component
import ru.zenvinex.main.MainActivity

@Component(
    dependencies = [app.di7.MainDependencies::class, InAppUpdatesComponent::class], modules = [app.di7.UiModule::class]
)
/**
 * Extending each feature's dependencies interface lets this component serve as those features'
 * dependency source; every member must be satisfiable from the module and the two dependencies
 * above.
 */
internal interface MainComponent : orders.OrdersDependencies, notifications.NotificationsDependencies,
    baggage.BaggageDependencies, account.AuthDependencies, support.SupportDependencies, app.di2.ProfileDependencies,
    account.AccountDependencies, search.SearchFormDependencies, orderdetails.OrderDetailsDependencies,
    app.booking.di4.BookingDependencies, services.AdditionalServicesDependencies, refund.RefundDependencies,
    hoteldetails.HotelDetailsDependencies, promo.PromoDependencies, checkout.CheckoutDependencies,
    fares.FareRulesDependencies, subscriptions.PriceSubscriptionDependencies, hotelbooking.HotelBookingDependencies,
    webview.WebViewDependencies, settings.SettingsDependencies, citypicker.CityPickerDependencies,
    hotelsearch.HotelSearchDependencies, favorites.FavoritesDependencies, insurance.InsuranceDependencies,
    search.SearchHistoryDependencies, seats.SeatSelectionDependencies, passengers.PassengersDependencies,
    search.SearchResultsDependencies {
    /**
     * Fills MainActivity's injected members, so it must run before the activity uses them.
     */
    fun inject(mainActivity: MainActivity)

    @Component.Factory
    interface Factory {
        // Both dependency objects must be passed in, and the Activity is bound as an instance so
        // anything in this graph can inject it.
        fun create(
            deps: app.di7.MainDependencies,
            inAppUpdatesComponent: InAppUpdatesComponent,
            @BindsInstance activity: Activity,
        ): app.di7.MainComponent
    }

    companion object {
        /**
         * Entry point for building the component; call create on the result with both dependencies
         * and the Activity.
         */
        fun factory(): Factory = MainComponents.factory()
    }
}
