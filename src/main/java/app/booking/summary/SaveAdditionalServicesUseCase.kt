package app.booking.summary

import app.payment6.PaymentAdditionalDetails
import booking.services.Step2AdditionalServicesRepo
import booking.usecase.SetStep2SelectedAdditionalServicesUseCase

internal class SaveAdditionalServicesUseCase(
    private val step2AdditionalServicesRepo: Step2AdditionalServicesRepo,
) : SetStep2SelectedAdditionalServicesUseCase {
    override fun save(additionalServices: List<PaymentAdditionalDetails>) {
        // Hands the whole list to the repository that SelectedAdditionalServicesUseCase observes.
        step2AdditionalServicesRepo.setServices(additionalServices)
    }
}
