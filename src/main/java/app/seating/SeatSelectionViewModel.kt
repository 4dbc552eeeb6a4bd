package app.seating

import app.booking.repository.CartStore
import app.booking.seatmap.SeatProduct
import we.o_2
import we.v_2

class SeatSelectionViewModel(
    private val store: CartStore,
    targetsStore: app.seatselection.presentation.SeatSelectionViewModel
) {
    val selectedSeatCount: v_2<Int>

    init {
        // Counts keys of the grouped map, so several seats under one target add one.
        selectedSeatCount = store.getSeatsGroupedByTarget().map { it.keys.size }
    }

    val seatValues: o_2<Collection<SeatProduct>> = store
        .observeSeats()
        .map { it.values }

    /**
     * toSet drops order and duplicates in targets; true only when seat keys equal that set
     * exactly.
     */
    val selectionMatches: o_2<Boolean> = targetsStore
        .targets
        .flatMapObservable { targets ->
            val targetSet = targets.toSet()
            store.observeSeats()
                .map { it.keys == targetSet }
        }

    // Emits true when the current seats differ from the initial ones in count or in any seat's pricing.
    val initialSeatsMatch: o_2<Boolean> = store
        .getSeatsByTarget()
        .flatMapObservable { originalSeats ->
            store
                .observeSeats()
                .map { currentSeats ->
                    when {
                        // A seat added or removed changes the size, so it counts as a difference.
                        originalSeats.size != currentSeats.size -> true
                        // Equal sizes with no current seats means both are empty.
                        currentSeats.isEmpty() -> false
                        else -> currentSeats.any { (target, product) ->
                            originalSeats[target]?.pricing != product.pricing
                        }
                    }
                }
        }
}
