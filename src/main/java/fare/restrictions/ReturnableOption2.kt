/*
 * Adapts a ReturnableOptionJson to RestrictionText the same way as for exchange options: isEnabled
 * and isPaid delegate to the option, and each nested restriction value becomes 0 or false when
 * restrictions, departureTime or violationChanges is null.
 */
package fare.restrictions

import ru.zenvinex.api.booking.model.searchfare.ReturnableOptionJson

internal class ReturnableOption2(private val option: ReturnableOptionJson) : RestrictionText() {
    override fun hasRestrictions(): Boolean = null != option.restrictions
    override fun departureMinutes(): Int {
        return option.restrictions?.departureTime?.minutes ?: 0
    }

    override fun isEnabled(): Boolean = option.isEnabled()

    override fun isViolationChangeEnabled(): Boolean {
        return option.restrictions
            ?.departureTime
            ?.violationChanges
            ?.enabled
            ?: false
    }

    override fun isPaid(): Boolean = option.isPaid()

    override fun isViolationChangePaid(): Boolean {
        return option.restrictions
            ?.departureTime
            ?.violationChanges
            ?.paid
            ?: false
    }
}
