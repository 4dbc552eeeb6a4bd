package app.booking.summary

import booking.services.Step2AdditionalServicesRepo
import booking.usecase.GetStep2SelectedAdditionalServicesUseCase

internal class SelectedAdditionalServicesUseCase(
    private val step2AdditionalServicesRepo: Step2AdditionalServicesRepo,
) : GetStep2SelectedAdditionalServicesUseCase {
    /**
     * Observes the same repository that SaveAdditionalServicesUseCase writes to.
     */
    override fun invoke() = step2AdditionalServicesRepo.observeServices()
}
