/*
 * Takes the additional services chosen on the second booking step through the PriceListConsumer
 * contract and stores them in the shared repository, from which SelectedAdditionalServicesUseCase
 * streams them back.
 */
package app.booking.summary

import app.payment6.PaymentAdditionalDetails
import app.booking.additional.AdditionalServicesRepo as Step2AdditionalServicesRepo
import fennorex.contract.PriceListConsumer as SetStep2SelectedAdditionalServicesUseCase

internal class SaveAdditionalServicesUseCase(
    private val step2AdditionalServicesRepo: Step2AdditionalServicesRepo,
) : SetStep2SelectedAdditionalServicesUseCase {
    override fun onPricesChanged(additionalServices: List<PaymentAdditionalDetails>) {
        step2AdditionalServicesRepo.setServices(additionalServices)
    }
}
