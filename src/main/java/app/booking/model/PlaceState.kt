/*
 * Models a seat's booking status as a closed set of states, of which only a free place carries its
 * RailwayPlace.
 */
package app.booking.model

import railway.place.RailwayPlace

sealed class PlaceState {

    /**
     * True for exactly three cases, Free, UnavailableState and LoadingState; every other state
     * gives false.
     */
    val isTerminal: Boolean
        get() = this is Free ||
                this is UnavailableState ||
                this is LoadingState
    object LoadingState : PlaceState()
    object ErrorState : PlaceState()
    object EmptyState : PlaceState()
    object PendingState : PlaceState()
    object SuccessState : PlaceState()
    object CancelledState : PlaceState()
    object ExpiredState : PlaceState()
    object UnavailableState : PlaceState()
    data class Free(val place: RailwayPlace) : PlaceState()
}
