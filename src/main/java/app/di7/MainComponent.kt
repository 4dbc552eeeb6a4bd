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
internal interface MainComponent : app.hoteldetails.HotelDetailsDependencies, app.profile.ProfileDependencies,
    app.settings.SettingsDependencies, app.booking.di4.BookingDependencies, app.orderlist.OrderListDependencies,
    app.tickets.TicketsDependencies, app.tickets.TicketDetailsDependencies, app.tickets.TicketRefundDependencies,
    app.payment.PaymentDependencies, app.notifications.NotificationsDependencies, app.chat.ChatDependencies,
    app.passengerlist.PassengerListDependencies, app.authorization.LoginDependencies,
    app.airlineinfo.AirlineInfoDependencies, app.filters.FiltersDependencies, app.search5.SearchDependencies,
    app.results.ResultsDependencies, app.countrypicker.CountryPickerDependencies, app.baggage.BaggageDependencies,
    app.calendar.CalendarDependencies, app.seats.SeatsDependencies, app.language.LanguageDependencies,
    app.feedback.FeedbackDependencies, app.about.AboutDependencies, app.history.HistoryDependencies,
    app.authorization.RegistrationDependencies, app.webview.WebViewDependencies, app.faq.FaqDependencies {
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
