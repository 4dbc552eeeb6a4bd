package app.di.component

import app.booking.passengers2.TravellersViewModel
import app.booking.presentation.BookingEventHandler
import app.booking7.Step1ViewModel
import app.itinerary.ItineraryBannerViewModel
import com.github.terrakok.cicerone.NavigatorHolder
import contactdetails.ContactDetailsViewModel
import paymentdetails.step1.Step1PaymentDetailsPresenter
import referralcode.ReferralCodeViewModel

/**
 * The booking's first step: the view models of Step1Fragment and its referral sheet, and the
 * step's own navigator holder. AppComponentFactory builds it from AppConfigurationImpl.
 */
interface AppConfig {
    fun contactDetailsViewModel(): ContactDetailsViewModel
    fun step1PaymentDetailsPresenter(): Step1PaymentDetailsPresenter
    fun itineraryBannerViewModel(): ItineraryBannerViewModel
    fun step1ViewModel(): Step1ViewModel
    fun referralCodeViewModel(): ReferralCodeViewModel
    fun navigatorHolder(): NavigatorHolder
    fun travellersViewModel(): TravellersViewModel
    fun bookingEventHandler(): BookingEventHandler

    interface Builder {
        fun build(e: AppConfigurationImpl): AppConfig
    }
}
