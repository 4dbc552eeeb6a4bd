package app.railway.seats

import app.passenger.tariff.Tariff
import passenger2.Passenger2
import seating.Selection
import seating2.PassengerSegment
import seating2.SegmentSelection

/**
 * Interface for finding tariffs for passengers.
 */
interface TariffProvider {
    /**
     * Finds all applicable tariffs for a passenger, segment and place selection.
     * @param passenger Passenger to find tariffs for
     * @param segment Passenger segment information
     * @param selection Segment selection
     * @param placeSelection Place selection to check tariffs for
     * @param isSameCarrierInAllSegments Whether all segments use the same carrier
     * @return List of applicable tariffs
     */
    fun findTariffs(
        passenger: Passenger2,
        segment: PassengerSegment,
        selection: SegmentSelection,
        placeSelection: Selection,
        isSameCarrierInAllSegments: Boolean,
    ): List<Tariff>
}
