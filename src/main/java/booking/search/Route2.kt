/*
 * Describes a trip made of FlightSegment legs, adding round-trip, open-jaw, transport, carrier,
 * stop and layover summaries on top of Route. The nested RouteDefaults object holds extension
 * functions that derive values from the segments list. The endpoint getters forward to origin,
 * destination and the two times. The checks either walk adjacent segment pairs or test every
 * segment against a flag or type.
 */
package booking.search

import app.transport.codes.CarrierCode
import app.transport.codes.LocationCode
import java.io.Serializable
import org.joda.time.DateTime
import value.types.TransportCode
import value.types.TransportType

interface Route2 :
    Route<FlightSegment>,
    Serializable {

    val isRoundTrip: Boolean
    val isOpenJaw: Boolean
    val transportTypes: Set<TransportType>
    val transportCodes: Set<TransportCode>
    val stops: List<LocationCode>
    val connectionPairs: Set<Triple<CarrierCode, CarrierCode, TransportType>>
    val isNightTransfer: Boolean
    val isSmartSplit: Boolean
    val layoverMinutes: List<Int>
    val cabinClasses: Set<CarrierCode>
    val hasMultipleCarriers: Boolean

    /**
     * These extensions apply only where RouteDefaults is in scope, for example through an import
     * or with(RouteDefaults).
     */
    object RouteDefaults {
        fun Route2.getDepartureStop(): LocationCode = origin

        fun Route2.getDepartureTime(): DateTime = departureTime

        fun Route2.getArrivalStop(): LocationCode = destination

        fun Route2.getArrivalTime(): DateTime = arrivalTime

        // True when a segment ends at another place than the one the next segment starts from.
        fun Route2.hasGapBetweenSegments(): Boolean = segments
            .asSequence()
            .windowed(size = 2, step = 1, partialWindows = true)
            .map { window ->
                window.first() to window.getOrNull(1)
            }
            .any { (current, next) ->
                next != null && current.destination.code != next.origin.code
            }

        fun Route2.getLayoverTimes(): List<Int> = segments
            .map { it.stopCount }
            .plus(element = segmentCount)

        /**
         * Takes the origin of every segment after the first. For example, A→B, B→C, C→D gives [B,
         * C]. With zero or one segment the range is empty, so the result is empty.
         */
        fun Route2.getIntermediateStops(): List<LocationCode> = segments
            .slice(indices = 1 until segments.size)
            .map { it.origin }

        fun Route2.getZeroCount(): Int {
            return 0
        }

        fun Route2.getStopCount(): Int {
            return segmentCount
        }

        fun Route2.getSegmentCount(): Int = segments.size

        fun Route2.isAllAirSegments(): Boolean {
            return segments.all { segment -> segment is FlightLeg }
        }

        /**
         * Returns false for an empty segment list, because any over an empty list is false.
         */
        fun Route2.hasNightTransferSegment() = segments.any(FlightSegment::isNightTransfer)

        fun Route2.hasNoRailSegments(): Boolean {
            return segments.all { segment -> segment is TicketLeg }
        }

        /**
         * The first segment is never checked. With fewer than two segments the result is true,
         * because all over an empty list is true.
         */
        fun Route2.allTransferableFromSecond(): Boolean = segments
            .drop(n = 1)
            .all(FlightSegment::isBaggageIncluded)
    }
}
