/*
 * Gets the seat products for a picking target from the seat gateway, then loads the aircraft
 * scheme for the target's segment and marks each product whose row is one of the scheme's exit
 * rows as having restrictions.
 */
package calrenia

import app.booking.seatmap.PickingTarget
import app.booking.seatmap.SeatProduct
import app.seatselection.gateway.SeatProvider
import io.reactivex.Single

class SeatProductsRepository(
    private val aircraftSchemeProvider: AircraftSchemeLoader,
    private val seatProductsGateway: SeatProvider,
) {
    /**
     * The scheme is loaded only after the seat list arrives. An error from either source fails the
     * returned Single.
     */
    fun available(target: PickingTarget): Single<List<SeatProduct>> = seatProductsGateway.listSeats(target)
        .flatMap { products ->
            aircraftSchemeProvider.loadAircraftScheme(target.segmentId)
                .map { schema ->
                    products
                        .map {
                            // seats in blocked rows get restrictions
                            if (it.pricing.row !in schema.description.exitRows) {
                                it
                            } else {
                                it.copy(hasRestrictions = true)
                            }
                        }
                }
        }
}
