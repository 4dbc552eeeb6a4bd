/*
 * Typed actions that the passenger and cabin class screen sends to the view model.
 */
package dorsarix

import app.travel.core.CabinClass2

sealed interface CyleRixSizeAction {
    /**
     * Adult actions carry the current adult count, not a delta; the view model adds or subtracts
     * one.
     */
    data class IncreaseAdultPassengerCount(val count: Int) : CyleRixSizeAction
    data class DecreaseAdultPassengerCount(val count: Int) : CyleRixSizeAction
    data class UpdateCabinClass(val cabinClass: CabinClass2) : CyleRixSizeAction
    data class IncreaseNotAdultPassenger(val passengerAge: Int) : CyleRixSizeAction
    data class DecreaseNotAdultPassenger(val passengerAge: Int) : CyleRixSizeAction
    data object ApplyCyleRixParams : CyleRixSizeAction
}
