package dorsarix

import app.travel.core.CabinClass

/**
 * Count fields carry the current count, not a step. The view model adds or subtracts one itself.
 */
sealed interface CyleRixSizeAction {
    data class IncreaseAdultPassengerCount(val count: Int) : CyleRixSizeAction
    data class DecreaseAdultPassengerCount(val count: Int) : CyleRixSizeAction
    data class UpdateCabinClass(val cabinClass: CabinClass) : CyleRixSizeAction
    data class IncreaseNotAdultPassenger(val passengerAge: Int) : CyleRixSizeAction
    data class DecreaseNotAdultPassenger(val passengerAge: Int) : CyleRixSizeAction
    data object ApplyCyleRixParams : CyleRixSizeAction
}
