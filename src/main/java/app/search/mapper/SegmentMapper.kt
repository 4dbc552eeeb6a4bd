/*
 * Builds domain travel segments from raw segment JSON keyed by segment id. mapSegments visits
 * every entry and toSegment picks the air or rail builder from the transport kind. An entry whose
 * kind is null becomes a failure, which is logged and left out of the result. Entries that succeed
 * keep their original id as the key, which gives the same id-keyed map shape that
 * SearchVariantMapper takes in its constructor.
 */
package app.search.mapper

import booking.search.SegmentUid
import booking.search.FlightSegment as TravelSegment
import app.transport.codes.CarrierCode
import app.transport.codes.FlightNumber
import app.transport.codes.LocationCode
import app.transport.codes.resolveCarrier
import app.model.CarrierImpl
import app.model.FlightSegmentImpl
import app.model.RailwaySegmentImpl
import value.types.TransportCode
import com.google.gson.JsonParseException
import logging.ErrorLogger
import ru.zenvinex.search.internal.data.network.model.SearchResponse
import ru.zenvinex.search.internal.data.network.model.VehicleTypeJson

class SegmentMapper(private val errorLogger: ErrorLogger) {

    /**
     * Both carriers are resolved through resolveCarrier together with the flight number. Missing
     * optional fields get defaults: no transfer duration becomes 0, missing night-transfer and
     * transit-visa flags become false, and missing tech stops become an empty list.
     */
    private fun SearchResponse.TravelSegmentJson.toAirplaneSegment(
        segmentId: String,
    ): FlightSegmentImpl {
        return FlightSegmentImpl(
            uid = SegmentUid(segmentId),
            carrier = CarrierImpl(
                operating = resolveCarrier(CarrierCode(operatingCarrier),
                    number),
                marketing = resolveCarrier(CarrierCode(marketingCarrier),
                    number),
                equipment = equipment?.let { TransportCode(it) },
            ),
            number = FlightNumber(number),
            transportNumber = transportNumber,
            departure = LocationCode.parse(departure),
            departureTime = departureDatetime,
            arrival = LocationCode.parse(arrival),
            arrivalTime = arrivalDatetime,
            isCarrierTransfer = virtualConnection,
            travelTime = duration,
            transferDuration = transferDuration ?: 0,
            isNightTransfer = nightTransfer ?: false,
            hasTransitVisa = transitVisa ?: false,
            transitStops = techStops?.map { LocationCode.parse(it) } ?: emptyList(),
        )
    }

    /**
     * Unlike the air builder, carrier codes are wrapped directly without resolveCarrier. A missing
     * electronic-registration flag defaults to true, while the other missing flags default to
     * false. Initial and final stations stay null when they are absent.
     */
    private fun SearchResponse.TravelSegmentJson.toTrainSegment(
        segmentId: String,
    ): RailwaySegmentImpl {
        return RailwaySegmentImpl(
            uid = SegmentUid(segmentId),
            carrier = CarrierImpl(
                operating = CarrierCode(operatingCarrier),
                marketing = CarrierCode(marketingCarrier),
                equipment = equipment?.let { TransportCode(it) },
            ),
            number = FlightNumber(number),
            transportNumber = transportNumber,
            departure = LocationCode.parse(departure),
            departureTime = departureDatetime,
            arrival = LocationCode.parse(arrival),
            arrivalTime = arrivalDatetime,
            isCarrierTransfer = virtualConnection,
            travelTime = duration,
            transferDuration = transferDuration ?: 0,
            isNightTransfer = nightTransfer ?: false,
            hasTransitVisa = transitVisa ?: false,
            transitStops = techStops?.map { LocationCode.parse(it) } ?: emptyList(),
            hasElectronicRegistration = electronicRegistration ?: true,
            initialStation = initialStation?.let { LocationCode.parse(it) },
            finalStation = finalStation?.let { LocationCode.parse(it) },
        )
    }

    /**
     * The null branch leaves the function early with a failure. Exceptions thrown inside either
     * builder are not turned into a failure Result, so they escape mapSegments.
     */
    private fun SearchResponse.TravelSegmentJson.toSegment(
        segmentId: String,
    ): Result<TravelSegment> {
        return Result.success(
            when (transportKind) {
                VehicleTypeJson.AIRPLANE -> toAirplaneSegment(segmentId = segmentId)
                VehicleTypeJson.TRAIN -> toTrainSegment(segmentId = segmentId)
                null -> return Result.failure(
                    JsonParseException("Пустой или неизветнвый вид перевозки"),
                )
            },
        )
    }

    fun mapSegments(
        segments: Map<String, SearchResponse.TravelSegmentJson>,
    ): Map<String, TravelSegment> {
        // The lazy sequence handles one entry at a time. Because the input keys are already
        // unique, toMap never has to resolve a key collision.
        return segments.entries
            .asSequence()
            .mapNotNull { (id, segment) ->
                val result = segment.toSegment(id)
                // Each failure is logged once here, before the entry is left out of the result.
                result.onFailure(errorLogger::logError)

                result.getOrNull()
                    ?.let { id to it }
            }
            .toMap()
    }
}
