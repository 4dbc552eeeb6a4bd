/*
 * Chooses which agreement rules apply to an order, from whether it has a train leg and which
 * insurance the user picked.
 */
package app.booking.pricing

import agreement.AgreementRules
import app.booking.order.IssuingOrderData
import app.payment6.InsuranceType
import value.types.TransportType

class AgreementRulesResolver {

    private fun hasTrainSegment(order: IssuingOrderData): Boolean {
        // True when any value in the order's transport modes map is TRAIN.
        return order.transportModes.containsValue(TransportType.TRAIN)
    }


    fun resolveAgreementRules(
        order: IssuingOrderData,
        insuranceTypeState: InsuranceTypeState,
    ): AgreementRules {
        val hasTrainSegment = hasTrainSegment(order)

        val insuranceType = insuranceTypeState.insuranceType
        val hasIngosInsurance = insuranceTypeState.hasIngosstrahInsurance

        // Branches are tested top to bottom, so STANDARD_ACCIDENT on a train is caught as Full
        // before the general insurance branch. Any other insurance, with or without a train,
        // yields Cashback or None according to the InsuranceTypeState flag. Only an order with no
        // train and EMPTY or NOTHING reaches Unknown.
        return when {
            // train tickets with standard accident insurance
            hasTrainSegment && (insuranceType == InsuranceType.STANDARD_ACCIDENT)
            -> AgreementRules.Full
            // train tickets without insurance
            hasTrainSegment && (insuranceType == InsuranceType.EMPTY || insuranceType == InsuranceType.NOTHING)
            -> AgreementRules.Partial
            // any other chosen insurance
            (insuranceType != InsuranceType.EMPTY && insuranceType != InsuranceType.NOTHING) -> {
                if (hasIngosInsurance) AgreementRules.Cashback else AgreementRules.None
            }

            else -> AgreementRules.Unknown
        }
    }

}
