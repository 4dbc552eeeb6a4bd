/*
 * Defines the passengers step component: a Factory builds it from PassengersDependencies and
 * PassengersParams, it exposes view models and a search API, and attach injects into a
 * Step1Fragment.
 */
package app.booking.passengers

import app.booking.passenger2.Step1ViewModel
import app.booking.passengers.params.PassengersParams
import app.checkout.step2.Step2PaymentDetailsViewModel
import app.referral.ui.ReferralCodeViewModel
import app.search.api.SearchApi

interface PassengersComponent {

    val passengerRepository: Step1ViewModel
    val analyticsStore: Step2PaymentDetailsViewModel
    val searchApi: SearchApi
    val passengerStorage: ReferralCodeViewModel
    fun attach(fragment: Step1Fragment)

    interface Factory {
        fun create(deps: PassengersDependencies, params: PassengersParams): PassengersComponent
    }

    companion object {
        /**
         * Resolved once, on first companion access.
         */
        val factory: Factory = ComponentProvider.factory()

    }

}
