/*
 * Builds one analytics map per booked seat from the current RailwayState. buildAnalyticsItems
 * collects every selection across rail and tariff selections and passes them to mapSelections.
 * mapSelections looks up each selection's segment and carriage type, then picks a builder by
 * selection kind. Negotiation selections yield one map per reserved seat, usual-place selections
 * yield exactly one map, and the other kinds yield none.
 */
package app.analytics3

import app.passengers3.RailwayState
import seating.NegotiationSelection
import seating.ReservedPlacesSelection
import seating.Selection
import seating.SingleSelection
import seating.UsualPlaceSelection
import seating2.PassengerSegment
import seating2.SegmentSelection

class SeatSelectionAnalytics(private val state: RailwayState) {

    private fun buildNegotiationItems(
        segment: PassengerSegment,
        segmentSelection: SegmentSelection,
        negotiationSelection: NegotiationSelection,
    ): List<Map<String, Any>> {
        // Each reserved (passenger index, seat) pair becomes its own map, so two passengers on one
        // negotiation place produce two items. Both items share the same car and price values.
        return negotiationSelection.reservedSeats
            .map { (passengerIndex, seat) ->
                val passenger = state.passengers[passengerIndex.value]

                buildMap<String, Any> {
                    // This value is the 1-based position of the segment, so the second segment
                    // reports 2. An unknown segmentId makes indexOf return -1, which reports 0.
                    put(
                        "train_segment",
                        state.seatMap.segmentIds.indexOf(negotiationSelection.place.segmentId) + 1
                    )
                    put(
                        "passenger_name",
                        listOfNotNull(passenger.surname, passenger.name, passenger.middleName).joinToString(" ")
                    )
                    put("departure_code", segment.vector.from.code)
                    put("arrival_code", segment.vector.to.code)
                    put("car_type", segmentSelection.segmentInfo.name.lowercase())
                    put("car_number", negotiationSelection.place.carriageId.number)
                    put("place_number", seat.value)
                    // The place's maximum price is reported for every seat of the negotiation
                    // rather than a per-seat amount.
                    put("ticket_total", negotiationSelection.place.maxPrice.amount)
                    put("place_type", "negotiation")
                    put("car_class", negotiationSelection.place.carriageId.serviceClass)
                }
            }
    }

    private fun buildUsualPlaceItems(
        segment: PassengerSegment,
        segmentSelection: SegmentSelection,
        selection: UsualPlaceSelection,
    ): List<Map<String, Any>> {
        // A usual-place selection covers one passenger and one seat, so the single map is wrapped
        // in a one-element list to match the negotiation builder.
        return buildMap<String, Any> {
            put(
                "train_segment",
                state.seatMap.segmentIds.indexOf(selection.place.segmentId) + 1
            )

            val passenger = state.passengers[selection.passengerIndex.value]
            put(
                "passenger_name",
                listOfNotNull(passenger.surname, passenger.name, passenger.middleName).joinToString(" ")
            )
            put("departure_code", segment.vector.from.code)
            put("arrival_code", segment.vector.to.code)
            put("car_type", segmentSelection.segmentInfo.name.lowercase())
            put("car_number", selection.place.carriageId.number)
            put("place_number", selection.place.number.value)
            put("ticket_total", selection.place.maxPrice.amount)
            put("place_type", selection.place.type.name.lowercase())
            put("car_class", selection.place.carriageId.serviceClass)
        }
            .let { listOf(it) }
    }

    private fun mapSelections(selections: List<Selection>): List<Map<String, Any>> {
        return selections.flatMap { selection ->
            val id = selection.place.segmentId
            // Both lookups use the selection's own segmentId, which keeps the route codes and car
            // type tied to that segment.
            val (segment, segmentSelection) = state.seatMap[id] to state.carriageType[id]
            val newItems = when (selection) {
                is NegotiationSelection -> {
                    buildNegotiationItems(
                        segment = segment,
                        segmentSelection = segmentSelection,
                        negotiationSelection = selection,
                    )
                }

                is ReservedPlacesSelection -> emptyList()
                is SingleSelection -> emptyList()
                is UsualPlaceSelection -> {
                    buildUsualPlaceItems(
                        segment = segment,
                        segmentSelection = segmentSelection,
                        selection = selection,
                    )
                }
            }

            newItems
        }
    }

    /**
     * The flatMap merges the places of every tariff selection in every rail selection, in
     * iteration order, before mapping.
     */
    fun buildAnalyticsItems(): List<Map<String, Any>> {
        return state.carriageType.railSelections().flatMap {
            it.tariffSelections.places.values
        }
            .let(::mapSelections)
    }
}
