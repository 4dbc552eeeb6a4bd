package stepone

import java.util.Date

/** What the passenger step validates against, held by validation2.StepOneValidationStore. */
data class StepOneValidationParams(
    val restrictedCountries: Date,
    val isRailway: Boolean,
    val isAviaRegulationsEnabled: Boolean,
    val flag4: Boolean,
    val flag5: Boolean,
)
