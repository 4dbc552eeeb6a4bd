/*
 * Decides which agreement rules apply to a booking from two inputs: whether any transport type of
 * the loaded itinerary is railway, and which insurance products the user has selected.
 * getAgreementType gathers both and resolveStatus maps them to one AgreementRules value, checking
 * railway first.
 */
package app.booking

import agreement.AgreementRules
import app.insurance.state.InsuranceState
import app.insurance.state.COVID_KV_1123 as covidKv1123
import app.insurance.state.DELAY_CANCEL_KBP_175 as delayCancelKbp175
import app.insurance.state.DELAY_CANCEL_KBP_240 as delayCancelKbp240
import app.insurance.state.DELAY_CANCEL_KBP_360 as delayCancelKbp360
import app.insurance.state.HEALTH_ABROAD_KBV_0 as healthAbroadKbv0
import app.insurance.state.HEALTH_AND_BAGGAGE_KBB_285 as healthAndBaggageKbb285
import app.insurance.state.HEALTH_AND_BAGGAGE_KBB_445 as healthAndBaggageKbb445
import app.insurance.state.HEALTH_RUSSIA_KBR_0 as healthRussiaKbr0
import insurance.InsuranceProvider
import app.itinerary3.TransportMode
import ru.TemplateAction

class SeatSelectionStatusResolver(
    private val itineraryRepository: TemplateAction,
    private val insurancesRepository: InsuranceProvider,
) {

    private val requiredProducts = setOf(
        delayCancelKbp175,
        delayCancelKbp240,
        delayCancelKbp360,
        healthAndBaggageKbb285,
        healthAndBaggageKbb445,
        healthRussiaKbr0,
        healthAbroadKbv0,
    )

    fun getAgreementType(): AgreementRules {
        val insurances = insurancesRepository.getInsurances()

        // Requires the itinerary result to be loaded; if it is null the !! throws before any
        // insurance rule is applied.
        val hasRailway = itineraryRepository.result!!.transportTypes.any { it == TransportMode.RZD }

        return resolveStatus(insurances, hasRailway)
    }

    private fun resolveStatus(insurances: InsuranceState?, hasRailway: Boolean): AgreementRules {
        // A null state or null map counts as no selection.
        val selectedItems =
            insurances?.insurancesMap?.filterValues(InsuranceState.InsuranceItem::isSelected)
                ?: emptyMap()

        val hasNonCovid = selectedItems.keys.any { it != covidKv1123 }

        val hasCovid = selectedItems.keys.any { it == covidKv1123 }

        val hasRequired = selectedItems.keys.any(requiredProducts::contains)

        // Branches are checked in order: railway with any selection gives Full, and railway with
        // none gives Partial. Without railway, a selected required product gives Cashback, no
        // selection gives Unknown, and a selection of only other products, for example just
        // covidKv1123, gives None.
        return when {
            hasRailway && (hasNonCovid || hasCovid) -> AgreementRules.Full
            hasRailway && selectedItems.isEmpty() -> AgreementRules.Partial
            hasRequired -> AgreementRules.Cashback
            selectedItems.isEmpty() -> AgreementRules.Unknown
            else -> AgreementRules.None
        }
    }
}
