package app.email.validation

import app.transport.codes.CarrierCode
import value.types.EmailAddress

/**
 * This class checks if the airline codes (carrier codes in [Segment] instances) correspond to a *low cost*
 * airline.
 */
class AirlineCodeChecker(airlineCodes: List<CarrierCode>) {
    private val lowCost: Boolean

    /**
     * Computed once; a single low-cost carrier marks the whole itinerary.
     */
    init {
        val codes = airlineCodes.map(CarrierCode::value)
        lowCost = codes.any { it in LOW_COST_CODES }
    }

    /**
     * Evaluate the rules, in order, to check if the given [EmailAddress] breaks any of them.
     */
    fun findViolatedRule(email: EmailAddress): EmailRule? = EmailRule.entries.find { it.matches(email) }

    fun isLowCost(): Boolean = lowCost

    companion object AirlineCodeCheckerFactory {
        /**
         * Matched by exact string equality against CarrierCode.value, so case matters.
         */
        private val LOW_COST_CODES = listOf("5W", "W6", "W9", "W4")
    }
}
