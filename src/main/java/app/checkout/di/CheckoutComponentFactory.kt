/*
 * Builds a CheckoutComponent from thirteen collaborators. create stores each argument in a private
 * DependenciesImpl, which satisfies CheckoutDependencies, and passes it to
 * CheckoutComponent.createComponent. Callers only ever see create, and the implementation class
 * stays hidden inside this object.
 */
package app.checkout.di

import api.contract.AppConfiguration2
import app.avia.tariff.Step1TariffObservableProvider
import app.calendar.callback.DayListener
import app.orders.di.OrdersComponent
import app.promocode4.PromoCodeStateProvider
import app.search.filters.SearchViewModel
import app.traveller2.TravellerComponent
import steptwo.Step2TicketRepo
import booking.BookingState
import bonus.BonusRepo
import bonus.InsuranceTypeRepository
import order.results.SearchResultsSource
import stepone.Step1TicketRepo

internal object CheckoutComponentFactory {

    /**
     * Two parameter names differ from the properties they fill: getValidPromoCodeUseCase becomes
     * validPromoCodeUseCase, and getStep1AviaTariffsStateChangedUseCase becomes
     * step1AviaTariffsStateChangedUseCase. Renaming either side means updating the named argument
     * below.
     */
    fun create(
        step2TicketRepo: Step2TicketRepo,
        step1TicketRepo: Step1TicketRepo,
        cartProviderRepository: SearchResultsSource,
        getValidPromoCodeUseCase: PromoCodeStateProvider,
        step2PaymentDetailsAnalytics: DayListener,
        bookingRepo: BookingState,
        bonusRepo: BonusRepo,
        getStep1AviaTariffsStateChangedUseCase: Step1TariffObservableProvider,
        insuranceTypeRepository: InsuranceTypeRepository,
        passengersSessionComponent: TravellerComponent,
        railwayComponent: OrdersComponent,
        searchSession: SearchViewModel,
        appConfigurationRepos: AppConfiguration2
    ): CheckoutComponent {
        // Arguments are passed by name because create and DependenciesImpl list their parameters
        // in different orders. Each value is stored exactly as given, with no wrapping or
        // defaulting.
        return CheckoutComponent.createComponent(
            DependenciesImpl(
                step2TicketRepo = step2TicketRepo,
                cartProviderRepository = cartProviderRepository,
                step1AviaTariffsStateChangedUseCase = getStep1AviaTariffsStateChangedUseCase,
                step1TicketRepo = step1TicketRepo,
                bookingRepo = bookingRepo,
                bonusRepo = bonusRepo,
                validPromoCodeUseCase = getValidPromoCodeUseCase,
                step2PaymentDetailsAnalytics = step2PaymentDetailsAnalytics,
                insuranceTypeRepository = insuranceTypeRepository,
                passengersSessionComponent = passengersSessionComponent,
                railwayComponent = railwayComponent,
                searchSession = searchSession,
                appConfigurationRepos = appConfigurationRepos,
            )
        )
    }

    /**
     * A plain holder in which every constructor parameter is an override val of
     * CheckoutDependencies. Adding a property to that interface needs a matching parameter here, a
     * parameter on create and a named argument in the call above.
     */
    private class DependenciesImpl(
        override val step2TicketRepo: Step2TicketRepo,
        override val step1TicketRepo: Step1TicketRepo,
        override val cartProviderRepository: SearchResultsSource,
        override val step1AviaTariffsStateChangedUseCase: Step1TariffObservableProvider,
        override val bookingRepo: BookingState,
        override val bonusRepo: BonusRepo,
        override val validPromoCodeUseCase: PromoCodeStateProvider,
        override val step2PaymentDetailsAnalytics: DayListener,
        override val insuranceTypeRepository: InsuranceTypeRepository,
        override val passengersSessionComponent: TravellerComponent,
        override val railwayComponent: OrdersComponent,
        override val searchSession: SearchViewModel,
        override val appConfigurationRepos: AppConfiguration2
    ) : CheckoutDependencies
}
