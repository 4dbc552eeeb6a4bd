/*
 * Builds the initial railway state from a booking context. build first turns each booking segment
 * into segment info with minimal prices per carriage type, keyed in a TreeMap. It then uses that
 * map to pick a starting carriage for every segment and wraps the results as manual selections.
 * The state starts unreserved and has no selected seat information.
 */
package app.seats

import app.carriage.CarriageType
import app.carriage.StoreyLevel
import app.passenger.tariff.ManualTariffSelections
import app.passengers3.RailwayStateImpl
import app.railway2.BookingData
import app.railway2.CarTypeMinimalPrices
import app.railway2.RailwaySegmentInfoImpl
import app.railway2.RailwaySegmentMap
import app.railway2.RailwaySelections
import app.railway2.SegmentProductLookup
import app.seatmap.action.PassengersBookingContext
import passenger2.Passenger2
import ru.zenvinex.core.main.model.ItinerarySegmentIndex
import ru.zenvinex.core.main.model.SegmentId
import seating2.ManualSegmentSelection
import java.util.TreeMap

// построение РЖД стейта по [PassengersBookingContext]
class SeatMapBuilder(action: PassengersBookingContext) {

    private val booking = action.booking
    private val passengers = action.passengers
    private val segmentInfo = action.trainsInfo
    private val beddingRules = action.products
    private val config = action.config

    // если пользователь выбирал тип вагона
    private val carriageTypeBySegment = action.selectedCarriageTypeBySegment

    fun build(): RailwayStateImpl {

        // Copying into a TreeMap orders the segments by their SegmentId keys.
        val segments = buildSegments().let { values -> RailwaySegmentMap(TreeMap(values)) }
        val segmentProductLookup = SegmentProductLookup(beddingRules)
        val carriageSegments = buildCarriageSegments(
            segments = segments,
            passengers = passengers,
            booking = booking,
            selectedCarriageTypeBySegment = carriageTypeBySegment
        )

        return RailwayStateImpl(
            booking = booking,
            products = segmentProductLookup,
            config = config,
            segments = segments,
            selections = carriageSegments,
            passengers = passengers,
            isReserved = false,
            selectedSeatInformation = null
        )
    }

    private fun buildSegments(): Map<SegmentId, RailwaySegmentInfoImpl> {
        // Each booking segment needs a train entry under the same index in trainsInfo, or
        // checkNotNull throws IllegalStateException.
        return booking.segments.mapValues { (segmentIndex, bookingSegment) ->
            val otbSegment = checkNotNull(segmentInfo[segmentIndex]) {
                "Не найдена информация о сегменте с индексом $segmentIndex"
            }

            // A carriage type's price is the lowest minPrice + service over all places of all its
            // carriages, and types are sorted cheapest first. For example, type A with places
            // 100+20 and 90+50 gives 120 and type B with 80+10 gives 90, so B comes before A. A
            // type whose carriages have no places makes minOf throw NoSuchElementException.
            RailwaySegmentInfoImpl(
                segmentInfo = bookingSegment,
                train = otbSegment,
                segmentPriceInfo = otbSegment.carriagesByType
                    .map { (type, carriages) ->
                        type to carriages.flatMap { carriage -> carriage.places }
                            .minOf { it.minPrice + it.service }
                    }
                    .sortedBy { it.second }
                    .let(::CarTypeMinimalPrices)
            )
        }
    }

    private fun buildCarriageSegments(
        segments: RailwaySegmentMap,
        passengers: List<Passenger2>,
        booking: BookingData,
        selectedCarriageTypeBySegment: Map<ItinerarySegmentIndex, CarriageType>
    ): RailwaySelections {

        // realSegmentIndex is the segment's position in booking order, found with indexOf. indexOf
        // returns the first equal value, so two equal booking segments share one position.
        val segmentsDisposal = booking.segments.mapValues { (segmentIndex, bookingSegment) ->

            val realSegmentIndex = ItinerarySegmentIndex(booking.segments.values.indexOf(bookingSegment))

            // A carriage type the user picked for that position overrides the segment's own
            // default.
            val type = segments[segmentIndex]!!.segment.let {
                selectedCarriageTypeBySegment[realSegmentIndex] ?: it
            }

            // The first carriage of the chosen type is used; if there is none, !! throws
            // NullPointerException.
            val carriage = segments[segmentIndex]!!.findCarriage { carriage ->
                carriage.type == type
            }!!

            // The selection starts on the first storey with no tariffs or bedding, and
            // passengers.first() throws on an empty passenger list.
            ManualSegmentSelection(
                id = segmentIndex,
                carriageId = carriage.id,
                storey = StoreyLevel.FIRST,
                tariffSelections = ManualTariffSelections(),
                carriageType = carriage.type,
                beddingSelections = emptySet(),
                currentPassengerIndex = passengers.first().index
            )
        }

        return RailwaySelections(segmentsDisposal)
    }
}
