/*
 * Builds the seat-picker model for one carriage of a segment. SeatAllocator supplies a state for
 * each seat, and those states are split into sets of raw seat numbers, then combined with the
 * carriage's selected tariffs, the storey map and the base URL from HostConfig.
 */
package railway.attachment

import app.booking.model.PlaceState
import app.booking.model.SeatNumber
import app.carriage.CarriageId
import app.railway.seats.SeatAllocator
import net.selberex.HostConfig
import passenger2.Passenger2
import jalrefen.SeatsPickerItem
import seating2.ManualSegmentSelection
import seating2.PassengerSegment
import io.reactivex.Maybe

class SegmentSummaryLoader(
    private val urlProvider: HostConfig,
    private val checkCarriageSeatsAvailabilityUseCase: SeatAllocator
) {

    fun loadSummary(
        segment: PassengerSegment,
        segmentSelection: ManualSegmentSelection,
        passengers: List<Passenger2>
    ): Maybe<SeatsPickerItem> = Maybe.create { emitter ->
        val carriageId: CarriageId = segmentSelection.routeInfo

        // Keys are seat numbers. Below, the states are grouped once by isTerminal and once by
        // equality with PlaceState.LoadingState.
        val seatAvailability: Map<SeatNumber, PlaceState> = checkCarriageSeatsAvailabilityUseCase.allocate(
            segment = segment,
            segmentSelection = segmentSelection,
            passengers = passengers
        )

        val unavailable = seatAvailability
            .filterValues { it.isTerminal }
            .map { (seatNumber, _) -> seatNumber.value }
            .toSet()

        val loading = seatAvailability
            .filterValues { it == PlaceState.LoadingState }
            .map { (seatNumber, _) -> seatNumber.value }
            .toSet()

        val hostTariffs = segmentSelection.getTariffsForCarriage(carriageId)
            .map { it.value }
            .toSet()

        val storeyIndex = segmentSelection.priceInfo
        // svgMap is null when the carriage has no storey under this index.
        val storeyMap = segment.getCarriage(carriageId).storeys[storeyIndex]?.map

        // Always emits exactly one item; an exception from the allocator or from the lookups
        // reaches the subscriber as onError.
        emitter.onSuccess(
            SeatsPickerItem(
                availableSeats = unavailable,
                selectedSeats = hostTariffs,
                extraPurchasedSeats = loading,
                svgMap = storeyMap,
                seatsUrl = urlProvider.provideBaseUrl().value,
                segmentId = segmentSelection.id,
                carriageId = carriageId,
                storey = storeyIndex
            )
        )
    }
}
