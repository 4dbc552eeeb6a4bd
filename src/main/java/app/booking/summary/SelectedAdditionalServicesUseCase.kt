/*
 * Exposes the repository's stream of selected additional services through the DayPricesSource
 * contract; SaveAdditionalServicesUseCase writes into the same repository.
 */
package app.booking.summary

import app.booking.additional.AdditionalServicesRepo as Step2AdditionalServicesRepo
import fennorex.contract.DayPricesSource as GetStep2SelectedAdditionalServicesUseCase

internal class SelectedAdditionalServicesUseCase(
    private val step2AdditionalServicesRepo: Step2AdditionalServicesRepo,
) : GetStep2SelectedAdditionalServicesUseCase {
    override fun invoke() = step2AdditionalServicesRepo.observeServices()
}
