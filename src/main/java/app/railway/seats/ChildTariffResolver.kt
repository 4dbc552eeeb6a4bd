package app.railway.seats

import app.passenger.tariff.Child
import app.passenger.tariff.Full
import app.passenger.tariff.Tariff
import passenger2.Passenger2
import seating2.Journey

/**
 * Object for resolving child tariff based on passenger age and segment information.
 * Determines whether a passenger should get child tariff (Child) or full tariff (Full).
 */
object ChildTariffResolver {
    /**
     * Resolves child tariff for the given passenger and segment info.
     * @param passenger Passenger to check
     * @param segmentInfo Journey information
     * @param isChildTariffTypeAllowed Whether child tariff type is allowed for this case
     * @return Tariff (Child for infants, Full for others)
     */
    fun resolveChildTariff(
        passenger: Passenger2,
        segmentInfo: Journey,
        isChildTariffTypeAllowed: Boolean
    ): Tariff {
        // The allowance check comes first, so an infant still gets Full where child tariffs are
        // not allowed. Only infants get Child; every other passenger gets Full.
        return when {
            // If child tariff type is not allowed, return full tariff
            !isChildTariffTypeAllowed ->
                Full
            // If passenger is infant, return child tariff
            segmentInfo.isInfant(passenger.birthdate) ->
                Child
            // Otherwise return full tariff
            else -> Full
        }
    }
}
