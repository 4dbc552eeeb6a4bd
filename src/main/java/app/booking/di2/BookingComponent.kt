/*
 * Declares the contract of the booking flow's dependency graph: read-only properties that expose
 * collaborators, and a factory that builds a component. A caller gets the factory from the
 * companion and calls create once with the booking dependencies, the initial search variant, a
 * booking URL, an auth provider, a tracking source and a configuration provider. The caller then
 * reads the properties it needs from the returned component.
 */
package app.booking.di2

import action.BaseAction
import action.ValueProvider
import app.base.BaseScreen
import app.base2.AbstractSession
import app.booking3.BookingConfiguration.BookingConfigurationProvider
import app.booking3.BookingDependencies
import app.booking6.BookingStarter
import app.messages.MessageSource
import app.payment.flow.DevicePaymentSubmitter
import app.settings2.NonEmptyString
import app.tracking.AuthProvider
import app.tracking.TrackingSource
import app.ui.state.StatefulController
import cynevan.FareSelector
import booking.flow.PayForBookingUseCase
import booking.flow.ReservationCoordinator
import help.route.RouteHolder
import insurance.InsuranceProvider
import action2.BaseAction as LoggerFeature
import payment4.PaymentHandler
import presentation.BaseController
import promocode2.PromocodePresenter
import ru.TemplateAction
import search.model.BaseSearchModel
import search.model.SearchVariant

interface BookingComponent {

    val searchFormFeature: RouteHolder

    val flightSearchFeature: TemplateAction

    val passengersFeature: PaymentHandler

    val routeSelectionFeature: ValueProvider

    val calendarFeature: BaseScreen

    val localizationProvider: FareSelector

    val analyticsTracker: BookingStarter

    val orderRepository: PromocodePresenter

    val settingsRepository: ReservationCoordinator

    val networkClient: PayForBookingUseCase

    val currencyFeature: DevicePaymentSubmitter

    val userFeature: AbstractSession

    val bookingNavigator: BaseAction

    val stateStream: MessageSource<BaseSearchModel>

    val deepLinkFeature: BaseController

    val loggerFeature: LoggerFeature

    val searchHistoryFeature: StatefulController

    val routerFeature: InsuranceProvider

    /**
     * This is a fun interface with a single abstract create method, so a lambda can implement it.
     */
    fun interface BookingComponentFactory {

        fun create(
            deps: BookingDependencies,
            initParams: SearchVariant,
            bookingUrl: NonEmptyString,
            authInfoProvider: AuthProvider,
            bookingEnvironment: TrackingSource,
            configurationProvider: BookingConfigurationProvider
        ): BookingComponent
    }

    companion object {

        /**
         * The name is fully qualified because, inside BookingComponent, a bare
         * BookingComponentFactory resolves to the nested interface above and not to the
         * same-package type that provides createFactory.
         */
        fun factory(): BookingComponentFactory = app.booking.di2.BookingComponentFactory.createFactory()
    }
}
