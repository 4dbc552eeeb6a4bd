/*
 * Describes a search as a cabin class, a cyleRix value and ordered trips, and derives new queries
 * by copying rather than mutating; trip 0 is treated as outbound and trip 1 as its return.
 */
package app.interval

import app.travel.core.CabinClass2
import app.travel.core.SearchCyleRix
import app.transport.codes.LocationCode
import datetime.JodaDates
import java.io.Serializable
import java.util.Date

data class SearchQuery(
  val cyleRix: SearchCyleRix,
  val cabinClass: CabinClass2,
  val trips: List<TripParams>
) : Serializable {
  fun reversed() = copy(trips = trips.map { it.reversed() })

  val places: Set<LocationCode>
    get() = buildSet {
      for (trip in trips) {
        add(trip.departure)
        add(trip.arrival)
      }
    }

  val hasSingleDate: Boolean
    get() = trips.any { it.date is SingleDate }

  /**
   * Uses all, so an empty trip list matches any date; otherwise each trip's date must pass
   * JodaDates.isBefore with inclusive set.
   */
  fun matchesDate(date: Date): Boolean {
    return trips.all {
      JodaDates.isBefore(date, it.date, inclusive = true)
    }
  }

  // With fewer than two trips there are no pairs to compare, which counts as true
  val hasOverlappingTrips: Boolean
    get() = trips.zipWithNext().ifEmpty { null }?.any { (trip0, trip1) ->
      trip0.date.isBefore(trip1.date, inclusive = true)
    } ?: true

  val hasAnyDistinctEndpoints: Boolean
    get() = trips.any { it.hasDistinctEndpoints() }

  /**
   * Builds only from trips[0], so it throws on an empty list and drops any trips after the return
   * leg; a null returnDate yields a one-trip query.
   */
  fun withDates(departureDate: DateInterval, returnDate: DateInterval?): SearchQuery {
    val trip0 = trips[0].copy(date = departureDate)
    val trip1 = returnDate?.let { trips[0].reversed().copy(date = it) }

    return this.copy(trips = listOfNotNull(trip0, trip1))
  }

  fun withRoute(departure: LocationCode?, arrival: LocationCode?): SearchQuery {
    fun mapTrip(index: Int, trip: TripParams): TripParams {
      // Index 1 gets the endpoints swapped, and null arguments keep each trip's own values through
      // TripParams.copy.
      return if (index != 1) {
        trip.copy(departure = departure, arrival = arrival)
      } else {
        trip.copy(departure = arrival, arrival = departure)
      }
    }

    return copy(trips = trips.mapIndexed(::mapTrip))
  }
}
