/*
 * Passes OpenItineraryUseCase a block that reads the current itinerary result. When there is one,
 * the block maps its trips and segments into ItineraryViewParams and navigates to the itinerary
 * screen with the STEP1 origin. If localization cannot be read, airline names come out empty and
 * the aircraft map is empty; the itinerary still opens.
 */
package banner

import action.ValueProvider
import app.flight.model.Direction
import app.flight.model.Flight
import app.flight.model.ItineraryViewParams
import app.flight.model.Split
import app.itinerary3.ItinerarySegment
import app.itinerary3.TransportMode
import com.github.terrakok.cicerone.Router
import itinerary.params.ItineraryParams
import navigation.FragmentCommands
import ru.TemplateAction
import ru.zenvinex.api.booking.model.AirlineJson
import ru.zenvinex.core.main.model.TransportStation
import ru.zenvinex.itinerary.navigation.AnalyticsOrigin
import usecase.OpenItineraryUseCase
import kotlin.time.DurationUnit

/**
 * Step one's "open itinerary": shows the booked itinerary in the itinerary screen, its airlines and
 * aircraft named from the booking's localization. Without an itinerary nothing opens.
 */
class ItineraryBannerBuilder(
    localizationRepository: ValueProvider,
    itineraryRepository: TemplateAction,
    router: Router,
) : OpenItineraryUseCase({
    /**
     * The localization is read only when there is an itinerary to show.
     */
    itineraryRepository.result?.let { itinerary ->
        val localization = localizationRepository.getValue().getOrNull()
        // An airline missing from the localization, or a missing localization, gets an empty name
        // but keeps its code.
        fun airline(code: app.transport.codes.CarrierCode) =
            AirlineJson(localization?.getAirlines()?.get(code)?.name.orEmpty(), code.value)
        // The duration goes in as fractional minutes; for example, 90 minutes and 30 seconds
        // becomes 90.5.
        fun flight(s: ItinerarySegment) = Flight(
            s.segmentIndex.value, s.recordIndex.value, s.tripIndex.value, s.departure.date, s.arrival.date,
            s.travelDuration.toDouble(DurationUnit.MINUTES), s.departure.locationCode.code,
            s.carrierInfo.transportModelCode?.value, airline(s.carrierInfo.marketingCarrier),
            airline(s.carrierInfo.operatingCarrier), s.arrival.locationCode.code, s.isNightTransfer,
            s.isTransitVisaRequired, s.departure.terminalLabel, s.arrival.terminalLabel, s.cabinClass,
            s.transportNumber, s.carrierAndNumber, s.transitSegments,
        )
        // The first segment's mode sets the type of every station in the itinerary: an airplane
        // gives AVIA, and any other mode gives RZD.
        val stationType = if (itinerary.firstSegment.transportMode == TransportMode.AIRPLANE) {
            TransportStation.Type.AVIA
        } else {
            TransportStation.Type.RZD
        }
        // Keyed by location code. When a code appears more than once, toMap keeps the last station
        // built for it.
        val stations = itinerary.trips.values.flatMap { it.segments }.flatMap { s ->
            listOf(
                s.departure.locationCode.code to TransportStation(stationType, s.departure.locationInfo.name, s.departure.locationInfo.cityName),
                s.arrival.locationCode.code to TransportStation(stationType, s.arrival.locationInfo.name, s.arrival.locationInfo.cityName),
            )
        }.toMap()
        // Each trip's segments are grouped by record index in first-seen order, one split per
        // group; records 0, 0, 1 give two splits. Each trip needs at least one segment, or first()
        // throws.
        val directions = itinerary.trips.values.map { trip ->
            val splits = trip.segments.groupBy { it.recordIndex }.map { (recordIndex, segments) ->
                Split(recordIndex.value, segments.map(::flight), segments.first().fareTableExists)
            }
            // getValue finds both endpoints, because every segment's departure and arrival were
            // put into stations. The last argument is true when a trip has more than one split.
            Direction(
                splits,
                stations.getValue(trip.segments.first().departure.locationCode.code),
                stations.getValue(trip.segments.last().arrival.locationCode.code),
                trip.segments.first().carrierInfo.marketingCarrier.value,
                splits.size > 1,
            )
        }
        // Aircraft keys are the codes' string form, and a code without a name maps to null.
        val aircrafts: Map<String?, String?> = localization?.getAircrafts().orEmpty()
            .map { (code, name) -> code.code to name?.name }.toMap()
        val params = ItineraryViewParams(directions, stations, aircrafts, null, itinerary.firstSegment.cabinClass, null)
        // Navigation happens inside the block, so each run that finds an itinerary pushes a new
        // screen.
        router.navigateTo(FragmentCommands.forwardWithParams(ItineraryParams(params), AnalyticsOrigin.STEP1))
    }
})
