/*
 * Carries the transfer counts and the night-transfer and airport-change flags as FlightOptions:
 * isDirect reports the airport-change flag, and stopCities reports the set of transfer counts.
 */
package app.search.filter2

import app.search.filter.TransferMiscOptionsFilter
import app.search.model.FlightOptions

/**
 * isNightTransfer is exposed as given, while the other two constructor values are private and can
 * be reached only through isDirect and stopCities.
 */
class TransferMiscFilter(
    private val availableTransferCount: Set<Int>,
    override val isNightTransfer: Boolean,
    private val isAirportChange: Boolean
) : FlightOptions {

    override val isDirect: Boolean
        get() = isAirportChange

    override val stopCities: Set<Int>
        get() = availableTransferCount

    // Rebuilds the target from its own values; these options are not narrowed
    fun applyTo(target: TransferMiscOptionsFilter): TransferMiscOptionsFilter =
        TransferMiscOptionsFilter(
            target.availableTransferCount,
            target.isNightTransfer,
            target.isAirportChange
        )

}
