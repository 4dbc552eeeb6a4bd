/*
 * Lists, as read-only properties, the thirteen collaborators a checkout component needs from
 * outside. CheckoutComponentFactory's private class supplies them, and createComponent hands the
 * whole set to CheckoutComponentCreator.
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

interface CheckoutDependencies {

    val step2TicketRepo: Step2TicketRepo

    /**
     * Filled from the factory parameter getStep1AviaTariffsStateChangedUseCase, with the get
     * prefix dropped here as for validPromoCodeUseCase.
     */
    val step1AviaTariffsStateChangedUseCase: Step1TariffObservableProvider

    val validPromoCodeUseCase: PromoCodeStateProvider

    val searchSession: SearchViewModel

    val bookingRepo: BookingState

    val bonusRepo: BonusRepo

    val step1TicketRepo: Step1TicketRepo

    val step2PaymentDetailsAnalytics: DayListener

    val cartProviderRepository: SearchResultsSource

    val railwayComponent: OrdersComponent

    val passengersSessionComponent: TravellerComponent

    val insuranceTypeRepository: InsuranceTypeRepository

    val appConfigurationRepos: AppConfiguration2
}
