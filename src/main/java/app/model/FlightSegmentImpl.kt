/*
 * Represents one air leg as a FlightLeg: it stores the raw segment fields and exposes them under
 * the interface's property names, some renamed and some derived. Derived values such as
 * airlineCode and isOvernight are computed from the stored fields on each read, and nothing is
 * cached. Equality, hashing and toString cover all fourteen constructor fields, so two instances
 * built from the same data are interchangeable as map or set keys.
 */
package app.model

import app.transport.codes.CarrierCode
import app.transport.codes.FlightNumber
import app.transport.codes.LocationCode
import booking.search.CityNameForms
import booking.search.FlightLeg
import booking.search.SegmentUid
import org.joda.time.DateTime
import value.types.TransportType

internal class FlightSegmentImpl(
  private val uid: SegmentUid, private val carrier: CityNameForms, private val number: FlightNumber, private val transportNumber: String,
  private val departure: LocationCode, override val departureTime: DateTime, private val arrival: LocationCode, override val arrivalTime: DateTime,
  private val travelTime: Int, private val isCarrierTransfer: Boolean, private val transferDuration: Int, override val isNightTransfer: Boolean,
  override val hasTransitVisa: Boolean, private val transitStops: List<LocationCode>) : FlightLeg {

  fun getUid(): SegmentUid {
    return this.uid
  }

  /**
   * Hands back the stored carrier object, which airlineCode and carrierName read their codes from.
   */
  override val cabinClass: CityNameForms get() {
    return this.carrier
  }

  fun getNumber(): FlightNumber {
    return this.number
  }

  fun getTransportNumber(): String {
    return this.transportNumber
  }

  override val origin: LocationCode get() {
    return this.departure
  }

  override val destination: LocationCode get() {
    return this.arrival
  }

  override val durationMinutes: Int get() {
    return this.travelTime
  }

  /**
   * Always AIRPLANE, whatever data the segment holds.
   */
  override val vehicleType: TransportType get() {
    return TransportType.AIRPLANE
  }

  /**
   * True for any positive transferDuration: 45 gives true, while 0 or a negative value gives
   * false.
   */
  override val isOvernight: Boolean get() {
    return getTransferDuration() > 0
  }

  /**
   * Reads the isCarrierTransfer flag directly, with no other check.
   */
  override val isBaggageIncluded: Boolean get() {
    return this.isCarrierTransfer
  }

  fun getTransferDuration(): Int {
    return this.transferDuration
  }

  override val intermediateStops: List<LocationCode> get() {
    return this.transitStops
  }

  /**
   * Joins the marketing carrier's airlinePrefix() and the transport number with a hyphen; a prefix
   * P and number 123 give P-123.
   */
  override val airlineCode: String get() {
    val segmentCarrier = cabinClass
    return segmentCarrier.marketing.airlinePrefix() + "-" + getTransportNumber()
  }

  /**
   * flightNumber returns transportNumber and stopCount returns transferDuration, so they mirror
   * getTransportNumber and getTransferDuration. departureCode and arrivalCode take the code of
   * origin and destination.
   */
  override val flightNumber: String? get() = transportNumber
  override val stopCount: Int get() = transferDuration
  override val carrierName: String get() = cabinClass.marketing.value
  override val departureCode: String get() = origin.code
  override val arrivalCode: String get() = destination.code

  /**
   * Compares the fields one by one in constructor order and returns false at the first difference.
   * Any field added to the constructor must also be added here and in hashCode so that equal
   * objects keep equal hashes.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    } else if (other !is FlightSegmentImpl) {
      return false
    } else {
      val segment = other
      if (this.uid != segment.uid) {
        return false
      } else if (this.carrier != segment.carrier) {
        return false
      } else if (this.number != segment.number) {
        return false
      } else if (this.transportNumber != segment.transportNumber) {
        return false
      } else if (this.departure != segment.departure) {
        return false
      } else if (this.departureTime != segment.departureTime) {
        return false
      } else if (this.arrival != segment.arrival) {
        return false
      } else if (this.arrivalTime != segment.arrivalTime) {
        return false
      } else if (this.travelTime != segment.travelTime) {
        return false
      } else if (this.isCarrierTransfer != segment.isCarrierTransfer) {
        return false
      } else if (this.transferDuration != segment.transferDuration) {
        return false
      } else if (this.isNightTransfer != segment.isNightTransfer) {
        return false
      } else if (this.hasTransitVisa != segment.hasTransitVisa) {
        return false
      } else {
        if (this.transitStops != segment.transitStops) {
          return false
        }
        return true
      }
    }
  }

  /**
   * Starts from the uid hash, then for each further field, in the same order as equals, multiplies
   * by 31 and adds that field's hash. Int overflow simply wraps around, which is harmless for a
   * hash value.
   */
  override fun hashCode(): Int {
    var result: Int = this.uid.hashCode()
    var scaled = result * 31
    result = scaled + carrier.hashCode()
    scaled = result * 31
    result = scaled + number.hashCode()
    scaled = result * 31
    result = scaled + transportNumber.hashCode()
    scaled = result * 31
    result = scaled + departure.hashCode()
    scaled = result * 31
    result = scaled + departureTime.hashCode()
    scaled = result * 31
    result = scaled + arrival.hashCode()
    scaled = result * 31
    result = scaled + arrivalTime.hashCode()
    scaled = result * 31
    result = scaled + travelTime.hashCode()
    scaled = result * 31
    result = scaled + isCarrierTransfer.hashCode()
    scaled = result * 31
    result = scaled + transferDuration.hashCode()
    scaled = result * 31
    result = scaled + isNightTransfer.hashCode()
    scaled = result * 31
    result = scaled + hasTransitVisa.hashCode()
    scaled = result * 31
    result = scaled + transitStops.hashCode()
    return result
  }

  /**
   * Prints every constructor field by name, so the output can be long.
   */
  override fun toString(): String {
    val uidText = this.uid.toString()
    val numberText = this.number.toString()
    return "FlightSegmentImpl(uid=$uidText, carrier=${this.carrier}, number=$numberText, transportNumber=${this.transportNumber}, departure=${this.departure}, departureTime=${this.departureTime}, arrival=${this.arrival}, arrivalTime=${this.arrivalTime}, travelTime=${this.travelTime}, isCarrierTransfer=${this.isCarrierTransfer}, transferDuration=${this.transferDuration}, isNightTransfer=${this.isNightTransfer}, hasTransitVisa=${this.hasTransitVisa}, transitStops=${this.transitStops})"
  }
}
