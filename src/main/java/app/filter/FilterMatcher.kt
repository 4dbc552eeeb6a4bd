/*
 * Decides whether one trip passes one per-trip FilterItem (matchesTrip) and whether a whole
 * SearchVariant passes one FilterCriterion (matchesVariant). The two use opposite defaults. In
 * matchesTrip, a result is true only when a branch explicitly returns true, so an unhandled filter
 * type or a failed condition ends in false. In matchesVariant, a branch that does not return falls
 * through to true. Most checks in both treat an empty selection, or an empty list gathered from
 * the trips, as a pass, because that filter imposes no restriction.
 */
package app.filter

import app.search.filter.AirlineCarriersFilter
import app.search.filter.AirlineFilter
import app.search.filter.AirplaneTypeFilter
import app.search.filter.ArrivalDateFilter
import app.search.filter.ArrivalTimeFilter
import app.search.filter.ArrivalsFilter
import app.search.filter.CityAirportsFilter
import app.search.filter.DepartureDateFilter
import app.search.filter.DepartureTimeFilter
import app.search.filter.DeparturesFilter
import app.search.filter.EveryTripDurationFilter
import app.search.filter.FilterCriterion
import app.search.filter.FilterItem
import app.search.filter.OnlyWithBaggageFilter
import app.search.filter.TrainFilter
import app.search.filter.TransferCitiesFilter
import app.search.filter.TransferDurationFilter
import app.search.filter.TransferMiscOptionsFilter
import app.search.filter.TransfersCountFilter
import app.search.filter.TransportModeFilter
import app.search.filter.TravelTimeFilter
import app.transport.codes.CarrierCode
import app.transport.codes.LocationCode
import app.core.DateUtils
import booking.search.Route2
import booking.search.SearchVariant
import datetime.DateFormats.toDate as toDate2
import ru.zenvinex.core.main.utils.isNull
import value.types.TransportCode

/**
 * For the date filters, a trip passes when both bounds are null. Otherwise it passes only when
 * DateUtils.isBetweenInclusive returns true, since its result is compared with == true.
 */
fun matchesTrip(trip: Route2, filter: FilterItem): Boolean {
    // if filter does not affect trip -> trip matched
    // if trip not matched -> return false

    when (filter) {
        is DeparturesFilter -> if (filter.selectedDepartures.isEmpty() || trip.origin in filter.selectedDepartures) return true
        is ArrivalsFilter -> if (filter.selectedArrivals.isEmpty() || trip.destination in filter.selectedArrivals) return true
        is DepartureTimeFilter -> if (trip.departureTime.minuteOfDay in filter.minuteInterval
        ) return true
        is ArrivalTimeFilter -> if (trip.arrivalTime.minuteOfDay in filter.minuteInterval
        ) return true
        is DepartureDateFilter -> if ((filter.earliestDate.isNull() && filter.latestDate.isNull())
            || DateUtils.isBetweenInclusive(
                trip.departureTime.toDate2(),
                filter.earliestDate,
                filter.latestDate
            ) == true
        ) return true
        is ArrivalDateFilter -> if ((filter.earliestDate.isNull() && filter.latestDate.isNull())
            || DateUtils.isBetweenInclusive(
                trip.arrivalTime.toDate2(),
                filter.earliestDate,
                filter.latestDate
            ) == true
        ) return true
        is AirlineFilter -> {
            // An empty airline selection disables this filter, so control reaches the
            // unconditional true below.
            if (filter.selectedAirlines.isNotEmpty()) {
                // The carrier codes checked against selectedAirlines are read from
                // trip.cabinClasses.
                val carrierCodes = trip.cabinClasses
                // A trip with no codes passes; otherwise every code must be selected, e.g.
                // selected {A, B} with codes [A, C] gives false.
                return if (carrierCodes.isEmpty()) true else carrierCodes.all { code ->
                    code in filter.selectedAirlines
                }
            }
            return true
        }

        is TravelTimeFilter -> if (trip.durationMinutes in filter.minuteInterval) return true
        is TransfersCountFilter ->
            if (filter.count.let { it == null || it.ordinal >= trip.segmentCount }) return true
        is TrainFilter -> return if (filter.selectedTransportCodes.isNotEmpty())
            // Every transport code of the trip must be selected. A trip with no codes passes,
            // because all on an empty list is true.
            trip.transportCodes.all { it in filter.selectedTransportCodes }
        else true
    }

    // Reached when a branch condition fails or the filter type has no branch. For example, a
    // TransfersCountFilter whose count has ordinal 1 rejects a trip with segmentCount 2 but passes
    // one with 0 or 1.
    return false
}

/**
 * Any branch that does not return, and any unlisted criterion type, ends in the final true.
 */
fun matchesVariant(variant: SearchVariant, filter: FilterCriterion): Boolean {
    when (filter) {
        is AirlineCarriersFilter -> {
            if (filter.selectedAirlines.isNotEmpty()) {
                val carrierCodes = mutableListOf<CarrierCode>()
                // Codes are pooled from all trips, so a single unselected code anywhere rejects
                // the whole variant.
                variant.trips.forEach { trip -> carrierCodes.addAll(trip.cabinClasses) }
                return if (carrierCodes.isEmpty()) true else carrierCodes.all { code ->
                    code in filter.selectedAirlines
                }
            }
        }

        is AirplaneTypeFilter -> if (filter.selectedCodes.isNotEmpty()) {
            val airplaneTypes = mutableListOf<TransportCode?>()
            variant.trips.forEach { trip -> airplaneTypes.addAll(trip.transportCodes) }
            if (airplaneTypes.isNotEmpty()) {
                return airplaneTypes.all { airplaneType ->
                    airplaneType in filter.selectedCodes
                }
            } else return true
        } else return true

        is EveryTripDurationFilter -> {
            // A selectedDuration of 0 disables the limit.
            if (filter.selectedDuration != 0) {
                val tripDurationMinutes = variant.trips.map { trip -> trip.durationMinutes }
                if (tripDurationMinutes.isNotEmpty()) {
                    // Each trip is checked alone, e.g. limit 600 with durations [540, 620] gives
                    // false.
                    return tripDurationMinutes.all { duration -> duration <= filter.selectedDuration }
                }
            }
        }

        is OnlyWithBaggageFilter -> if (filter.enabled && !variant.baggage.isPresent) {
            // This runs only when the filter is enabled and the variant has no baggage. In that
            // case every trip must be isRoundTrip.
            if (variant.trips.isNotEmpty()) {
                return variant.trips.all { trip -> trip.isRoundTrip }
            }
        }

        is TransferCitiesFilter -> {
            if (filter.selectedCities.isNotEmpty()) {
                val cities = mutableListOf<LocationCode>()
                variant.trips.forEach { trip -> cities.addAll(trip.stops) }
                if (cities.isNotEmpty()) {
                    return cities.all { city -> city in filter.selectedCities }
                }
            }
        }

        is TransferDurationFilter -> {
            // There is no empty-selection guard here, so the range always applies once any
            // layovers exist.
            val transferDurations = mutableListOf<Int>()
            variant.trips.forEach { trip -> transferDurations.addAll(trip.layoverMinutes) }
            if (transferDurations.isNotEmpty()) {
                // Zero layovers are dropped before the inclusive range check, e.g. range 60..180
                // with [0, 90, 200] gives false because of 200. If all layovers are 0, the
                // remaining list is empty and the variant passes.
                return transferDurations
                    .filterNot { it == 0 }
                    .all { it in filter.minDuration..filter.maxDuration }
            }
        }

        is TransportModeFilter -> {
            if (filter.selectedModes.isNotEmpty()) {
                // The values checked against selectedModes are read from variant.flightIds.
                val transportModes = variant.flightIds
                if (transportModes.isNotEmpty()) {
                    return transportModes.all { it in filter.selectedModes }
                }
            }
        }

        is CityAirportsFilter -> {
            if (filter.selectedAirports.isNotEmpty()) {
                if (variant.trips.isNotEmpty()) {
                    // One endpoint in the selection is enough for a trip, but every trip needs
                    // one.
                    return variant.trips.all { trip ->
                        trip.origin in filter.selectedAirports || trip.destination in filter.selectedAirports
                    }
                }
            }
        }

        is TransferMiscOptionsFilter -> {
            val segmentCounts = variant.trips.map { trip -> trip.segmentCount }

            val segmentCountCheckPassed =
                if (filter.availableTransferCount.isEmpty() || segmentCounts.isEmpty()) true else {
                    segmentCounts.all { count -> count in filter.availableTransferCount }
                }

            // Clearing isNightTransfer rejects any trip with a night transfer. Setting it lifts
            // the restriction rather than requiring one.
            val nightTransferCheckPassed =
                if (!filter.isNightTransfer) variant.trips.all { trip -> !trip.isNightTransfer }
                else true

            // Likewise, clearing isAirportChange rejects any trip flagged isOpenJaw.
            val airportChangeCheckPassed =
                if (!filter.isAirportChange) variant.trips.all { trip -> !trip.isOpenJaw }
                else true

            // All three checks must hold. A variant with no trips passes all of them.
            return segmentCountCheckPassed &&
                nightTransferCheckPassed &&
                airportChangeCheckPassed
        }
    }

    return true
}
