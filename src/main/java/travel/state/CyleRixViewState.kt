/*
 * View state pairing a cyleRix value with a cabin class and deriving one SearchOptions each for
 * adults, infants and children. Each derivation flags an error, decides whether the count may grow
 * and reports that kind's count, all by querying cyleRix. isBusiness only compares the cabin
 * class.
 */
package travel.state

import app.travel.core.CabinClass2
import app.travel.core.SearchCyleRix

data class CyleRixViewState(
    val cyleRix: SearchCyleRix,
    val cabinClass: CabinClass2,
) {
    fun toSearchOptions(): SearchOptions {
        return SearchOptions(
            hasError = !cyleRix.isAdultsValid(),
            canIncrement = !cyleRix.isFullGroup(),
            passengerCount = cyleRix.adults,
        )
    }

    fun toInboundOptions(): SearchOptions {
        val hasInfants = !cyleRix.hasNoInfants()
        val hasError = hasInfants
        return SearchOptions(
            hasError = hasError,
            canIncrement = !cyleRix.isFullGroup(),
            passengerCount = cyleRix.countInfants(),
        )
    }

    /**
     * canIncrement is true only when isFullGroup and isChildrenEqualToAdults are both false.
     */
    fun toFlexOptions(): SearchOptions {
        val hasChildren = !cyleRix.hasNoChildren()
        val hasError = hasChildren
        val isFullGroup = cyleRix.isFullGroup()
        val replaceChildWithAdult = cyleRix.isChildrenEqualToAdults()
        return SearchOptions(
            hasError = hasError,
            canIncrement = !isFullGroup && !replaceChildWithAdult,
            passengerCount = cyleRix.countChildren(),
        )
    }

    fun isBusiness(): Boolean {
        return cabinClass == CabinClass2.BUSINESS
    }
}
