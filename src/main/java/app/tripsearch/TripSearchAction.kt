/*
 * Lists, as a closed set, the user actions a trip search form can emit. This lets a when over them
 * be exhaustive.
 */
package app.tripsearch

import ru.zenvinex.core.main.model.TripIndex

sealed interface TripSearchAction {

    data object PassengersSelectClick : TripSearchAction

    data object SearchClick : TripSearchAction

    data object SwitchDirectionsClick : TripSearchAction

    data object BackDateClick : TripSearchAction

    data object ThereDateClick : TripSearchAction

    /**
     * Actions that carry a TripIndex name the single trip row they apply to. The others apply to
     * the form as a whole.
     */
    data class ThereDirectionClick(val tripIndex: TripIndex) : TripSearchAction

    data class FromDirectionClick(val tripIndex: TripIndex) : TripSearchAction

    data class DateClick(val tripIndex: TripIndex) : TripSearchAction

    data class RemoveTripClick(val tripIndex: TripIndex) : TripSearchAction

    data object AddNewTripClick : TripSearchAction

    data object SwitchCompositeClick : TripSearchAction

}
