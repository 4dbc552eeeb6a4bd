/*
 * Derives seat-selection streams from a CartStore: a one-shot count of targets with seats, the
 * live seat products, whether the seated targets equal the expected targets, and whether the seats
 * changed from their first snapshot.
 */
package app.seating

import app.booking.repository.CartStore
import app.booking.seatmap.SeatProduct
import io.reactivex.Observable
import io.reactivex.Single

class SeatSelectionViewModel(
    private val store: CartStore,
    targetsStore: app.seatselection.presentation.SeatSelectionViewModel
) {
    val selectedSeatCount: Single<Int>

    init {
        selectedSeatCount = store.getSeatsGroupedByTarget().map { it.keys.size }
    }

    val seatValues: Observable<Collection<SeatProduct>> = store
        .observeSeats()
        .map { it.values }

    val selectionMatches: Observable<Boolean> = targetsStore
        .targets
        .flatMapObservable { targets ->
            val targetSet = targets.toSet()
            store.observeSeats()
                .map { it.keys == targetSet }
        }

    // Emits true when the current seats differ from the initial ones in count or in any seat's pricing.
    val initialSeatsMatch: Observable<Boolean> = store
        .getSeatsByTarget()
        .flatMapObservable { originalSeats ->
            store
                .observeSeats()
                .map { currentSeats ->
                    when {
                        // Example: 2 original seats and 3 current seats emits true without
                        // comparing pricing.
                        originalSeats.size != currentSeats.size -> true
                        // Equal sizes with no current seats means nothing changed, so pricing is
                        // never compared.
                        currentSeats.isEmpty() -> false
                        else -> currentSeats.any { (target, product) ->
                            originalSeats[target]?.pricing != product.pricing
                        }
                    }
                }
        }
}
