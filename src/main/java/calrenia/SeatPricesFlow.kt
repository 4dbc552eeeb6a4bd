/*
 * Streams the lowest and highest price of each seat type for the active picking target and
 * recomputes them whenever the target changes. replay(1).refCount() shares one upstream among all
 * subscribers and hands the latest map to late subscribers while at least one stays subscribed.
 * LinkedHashMap keeps seat types in the order they are first seen.
 */
package calrenia

import app.booking.seatmap.PickingTarget
import app.booking.seatmap.SeatType
import app.seatselection.gateway.SeatProvider
import app.seatselection.presentation.TargetSelector
import io.reactivex.Observable
import io.reactivex.Single
import ru.zenvinex.core.main.model.Price

class SeatPricesFlow(
    private val pickFlow: TargetSelector,
    private val seatProductsGateway: SeatProvider,
) {
    val pricesStream: Observable<Map<SeatType, Pair<Price, Price>>> = pickFlow.getActiveTargetFlow()
        .switchMapSingle(::calcPricesForTarget)
        .replay(1)
        .refCount()

    // Lowest and highest seat price per seat type.
    private fun calcPricesForTarget(target: PickingTarget): Single<out Map<SeatType, Pair<Price, Price>>> =
        seatProductsGateway.listSeats(target)
            .map { seats ->
                LinkedHashMap<SeatType, Pair<Price, Price>>().apply {
                    for (seat in seats) {
                        // The first seat of a type sets both ends to its own price; for example,
                        // prices 500, 300 and 800 give (500, 500), then (300, 500), then (300,
                        // 800). Only amounts are compared, so a tie keeps the earlier Price.
                        val (min, max) = this[seat.seatType] ?: (seat.price to seat.price)
                        val newMin = seat.price.takeIf { it.amount < min.amount } ?: min
                        val newMax = seat.price.takeIf { it.amount > max.amount } ?: max
                        this[seat.seatType] = newMin to newMax
                    }
                }
            }
}
