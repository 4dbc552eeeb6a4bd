/*
 * Represents one leg from departure to arrival over a date interval, with value equality on all
 * three fields and a copy that fills omitted fields from the receiver.
 */
package app.interval

import app.transport.codes.LocationCode
import java.io.Serializable

class TripParams(
  val departure: LocationCode,
  val arrival: LocationCode,
  val date: DateInterval
) : Serializable {
  /**
   * Swaps the two endpoints and keeps the date, so reversing twice gives an equal trip.
   */
  fun reversed() = copy(departure = arrival, arrival = departure)
  fun hasDistinctEndpoints() = departure != arrival

  // A null argument keeps the current value
  fun copy(
    departure: LocationCode? = null,
    arrival: LocationCode? = null,
    date: DateInterval? = null
  ): TripParams {
    return TripParams(departure ?: this.departure, arrival ?: this.arrival, date ?: this.date)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Compares exact runtime classes, so null or any other type is unequal.
    if (javaClass != other?.javaClass) return false

    other as TripParams

    if (departure != other.departure) return false
    if (arrival != other.arrival) return false
    if (date != other.date) return false

    return true
  }

  override fun hashCode(): Int {
    var result = departure.hashCode()
    result = 31 * result + arrival.hashCode()
    result = 31 * result + date.hashCode()
    return result
  }

  override fun toString(): String {
    return "TripParams(departure=$departure, arrival=$arrival, date=$date)"
  }
}
