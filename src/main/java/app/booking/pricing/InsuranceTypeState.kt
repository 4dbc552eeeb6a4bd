package app.booking.pricing

import app.payment6.InsuranceType

/**
 * The selected option of the user insurance.
 */
class InsuranceTypeState(
    val insuranceType: InsuranceType,
    val hasIngosstrahInsurance: Boolean,
)
