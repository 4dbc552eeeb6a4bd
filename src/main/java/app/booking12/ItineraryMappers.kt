/*
 * Converts booking response data into seat-map models. indexSegments numbers and sorts booking
 * segments, buildSegment resolves one indexed pair against the trip data, and toPassenger maps a
 * passenger response. Missing required fields throw instead of producing partial models.
 */
package app.booking12

import app.booking.seatmap.Person2
import app.booking.seatmap.Segment
import app.flight.model.ItineraryBuilder
import app.traveller.AgeGroup
import ru.zenvinex.api.booking.model.BookingSegmentJson
import ru.zenvinex.api.booking.model.stepone.PassengerResponse
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.SpacetimePoint
import ru.zenvinex.core.main.model.getGenderByKey
import ru.zenvinex.core.main.model.toPassengerAgeType
import ru.zenvinex.core.main.utils.isNotNull

/**
 * The pair's first value is the segment id and its second is the trip index into
 * tripData.directions.
 */
internal fun Pair<Segment.SegmentId2, Int>.buildSegment(
    tripData: ItineraryBuilder,
    hasProductsOnSegment: Boolean,
): Segment {
    val tripIndex = (second)
    val trip = tripData.directions[tripIndex]

    // Each first call throws NoSuchElementException when no record or segment matches the id.
    val journey = trip
        .records
        .first { it.recordIndex == first.record }
        .segments
        .first { it.segmentIndex == first.segment }

    val key = RecordIndex(first.record)
    val tariff = tripData.tariffs[key]

    // Becomes true only when the record's tariff lists a required seat for this exact segment and
    // record. A null anywhere in the chain yields false.
    val hasAncillary = tariff
        ?.initialFareVariant
        ?.requiredCyrovia
        ?.seats
        ?.firstOrNull {
            it.segmentIndex == journey.segmentIndex
                    && it.recordIndex == journey.recordIndex
        }
        .isNotNull()

    return Segment(
        id = first,
        departure = SpacetimePoint(
            locationIata = journey.departureAirportCode!!,
            date = journey.departureDate!!,
        ),
        arrival = SpacetimePoint(
            locationIata = journey.arrivalAirportCode!!,
            date = journey.arrivalDate!!
        ),
        seatPickAvailable = hasProductsOnSegment,
        isFreeSeatsIncluded = hasAncillary,
    )
}

internal fun Pair<Segment.SegmentId2, Int>.segmentKeyOf(): Segment.SegmentId2 = first

internal fun PassengerResponse.toPassenger(): Person2 {
    return Person2.create(
        name = this.firstName!!,
        middleName = this.middleName,
        surname = this.lastName!!,
        gender = this.gender.getGenderByKey(),
        age = when (this.ageType.toPassengerAgeType() ?: error("Passenger had no age $this")) {
            AgeGroup.ADULT -> Person2.AgeGroup.ADULT
            AgeGroup.CHILD -> Person2.AgeGroup.CHILD
            AgeGroup.INFANT -> Person2.AgeGroup.INFANT
        }
    )
}

// Numbers the segments of each record in order and pairs each id with its trip index
internal fun List<BookingSegmentJson>.indexSegments(): List<Pair<Segment.SegmentId2, Int>> {
    return fold(mutableListOf<Pair<Segment.SegmentId2, Int>>()) { set, segment ->
        if (set.isEmpty()) {
            set.add(Segment.SegmentId2(0, segment.recordIndex) to segment.tripIndex)
        } else {
            // Numbering continues only while consecutive segments share a record, otherwise it
            // restarts at 0. For example, records 5, 5, 7 give segment ids (0,5), (1,5), (0,7).
            val lastIndex = set.last().first.takeIf { it.record == segment.recordIndex }?.segment

            val nextIndex = lastIndex?.let { it + 1 } ?: 0

            set.add(Segment.SegmentId2(nextIndex, segment.recordIndex) to segment.tripIndex)
        }
        set
    }.sortedWith { o1, o2 -> compareValues(o1.first, o2.first) }
}
