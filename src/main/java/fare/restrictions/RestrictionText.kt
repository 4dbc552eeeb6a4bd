/*
 * Builds a restriction label key from flags that subclasses provide. In both the general and the
 * violation-change label, paid is checked before not enabled.
 */
package fare.restrictions

internal abstract class RestrictionText {

    protected abstract fun hasRestrictions(): Boolean
    protected abstract fun departureMinutes(): Int

    protected abstract fun isEnabled(): Boolean
    protected abstract fun isViolationChangeEnabled(): Boolean

    protected abstract fun isPaid(): Boolean
    protected abstract fun isViolationChangePaid(): Boolean
    /**
     * Paid wins over disabled, so a paid but disabled violation change reads "additional_cost".
     */
    private fun violationLabel(): String = when {
        isViolationChangePaid() ->  "additional_cost"
        !isViolationChangeEnabled() -> "not_available"
        else -> "available"
    }

    private fun changeLabel(): String = when {
        isPaid() -> "additional_cost"
        !isEnabled() -> "not_available"
        else -> "available"
    }

    // With restrictions, both labels are joined around the departure time limit in minutes
    val restrictionLabel: String
        get() {
            return when (hasRestrictions()) {
                false -> changeLabel()
                else -> {
                    // With changeLabel "available", violationLabel "additional_cost" and 120
                    // minutes, this yields "available_more_than_120,
                    // additional_cost_less_than_120".
                    val template = changeLabel() + "_more_than_%1\$d" + ", " + violationLabel() + "_less_than_%1\$d"
                    template.format(departureMinutes())
                }
            }
        }
}
