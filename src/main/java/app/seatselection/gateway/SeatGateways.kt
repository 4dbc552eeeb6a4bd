package app.seatselection.gateway

import app.booking.seatmap.AircraftV2
import app.booking.seatmap.PickingTarget
import app.booking.seatmap.SeatProduct
import app.booking.seatmap.Segment.SegmentId2
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/** The seats chosen for the picking targets (served by CartStore). */
interface SeatController {
    fun assignSeat(target: PickingTarget, seat: SeatProduct): Completable
    fun clearSeat(target: PickingTarget): Completable
    fun resetSeats(): Completable
    fun observeSeats(): Observable<out Map<PickingTarget, SeatProduct>>
}

/** The seats on offer for one picking target (served by CartStore). */
interface SeatProvider {
    fun listSeats(target: PickingTarget): Single<List<SeatProduct>>
}

/** The aircraft scheme of one segment, loaded with the booking token (served by CachedTicketRepository). */
interface BookingResolver {
    fun resolveBooking(id: SegmentId2, bookingToken: String): Single<AircraftV2>
}
