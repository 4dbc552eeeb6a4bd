/*
 * Represents one rail leg as a TicketLeg. It is built on the same stored fields as the air
 * segment, plus an electronic-registration flag and optional initial and final stations. Getters
 * rename or derive values on each read: the train number comes from the carrier's equipment code,
 * and the display code comes from the operating carrier. Equality, hashing and toString cover all
 * seventeen constructor fields, and two missing stations compare equal.
 */
package app.model

import app.transport.codes.FlightNumber
import app.transport.codes.LocationCode
import booking.search.CityNameForms
import booking.search.SegmentUid
import booking.search.TicketLeg
import org.joda.time.DateTime
import value.types.TransportCode
import value.types.TransportType

internal class RailwaySegmentImpl(
  private val uid: SegmentUid, private val carrier: CityNameForms, private val number: FlightNumber, private val transportNumber: String,
  private val departure: LocationCode, override val departureTime: DateTime, private val arrival: LocationCode, override val arrivalTime: DateTime,
  private val travelTime: Int, private val isCarrierTransfer: Boolean, private val transferDuration: Int, override val isNightTransfer: Boolean,
  override val hasTransitVisa: Boolean, private val transitStops: List<LocationCode>, override val hasElectronicRegistration: Boolean,
  private val initialStation: LocationCode?, private val finalStation: LocationCode?) : TicketLeg {

  fun getUid(): SegmentUid {
    return this.uid
  }

  /**
   * Hands back the stored carrier object, which flightNumber, airlineCode and carrierName all read
   * from.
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
   * Always TRAIN for this type.
   */
  override val vehicleType: TransportType get() {
    return TransportType.TRAIN
  }

  /**
   * True for any positive transferDuration; 0 gives false.
   */
  override val isOvernight: Boolean get() {
    return getTransferDuration() > 0
  }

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
   * Returns initialStation, or null when none was given; cityCode below does the same for
   * finalStation.
   */
  override val locationCode: LocationCode? get() {
    return this.initialStation
  }

  override val cityCode: LocationCode? get() {
    return this.finalStation
  }

  /**
   * Taken from the carrier's equipment code rather than from transportNumber; with no equipment
   * the result is null.
   */
  override val flightNumber: String? get() {
    return cabinClass.equipment?.code
  }

  /**
   * Uses the operating carrier's raw value rather than the marketing prefix used for flights; an
   * operating value O and number 7 give O-7.
   */
  override val airlineCode: String get() {
    val segmentCarrier = cabinClass
    return segmentCarrier.operating.value + "-" + getTransportNumber()
  }

  /**
   * stopCount returns transferDuration. carrierName uses the marketing value, even though
   * airlineCode uses the operating one.
   */
  override val stopCount: Int get() = transferDuration
  override val carrierName: String get() = cabinClass.marketing.value
  override val departureCode: String get() = origin.code
  override val arrivalCode: String get() = destination.code

  /**
   * Checks the shared fields in constructor order, then electronic registration and the two
   * stations. The first mismatch returns false, and two null stations count as a match.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    } else if (other !is RailwaySegmentImpl) {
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
        return if (this.hasElectronicRegistration != segment.hasElectronicRegistration) {
          false
        } else if (this.initialStation != segment.initialStation) {
          false
        } else {
          if (this.finalStation != segment.finalStation) {
            return false
          }
          true
        }
      }
    }
  }

  /**
   * Runs the same multiply-by-31 chain in the same field order as equals, over all seventeen
   * fields. A null station contributes 0, so it hashes like a station whose hash is 0.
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
    scaled = result * 31
    result = scaled + hasElectronicRegistration.hashCode()
    scaled = result * 31
    result = scaled + (initialStation?.hashCode() ?: 0)
    scaled = result * 31
    return scaled + (finalStation?.hashCode() ?: 0)
  }

  /**
   * Prints every field, and missing stations show as null.
   */
  override fun toString(): String {
    val uidText = this.uid.toString()
    val numberText = this.number.toString()
    return "RailwaySegmentImpl(uid=$uidText, carrier=${this.carrier}, number=$numberText, transportNumber=${this.transportNumber}, departure=${this.departure}, departureTime=${this.departureTime}, arrival=${this.arrival}, arrivalTime=${this.arrivalTime}, travelTime=${this.travelTime}, isCarrierTransfer=${this.isCarrierTransfer}, transferDuration=${this.transferDuration}, isNightTransfer=${this.isNightTransfer}, hasTransitVisa=${this.hasTransitVisa}, transitStops=${this.transitStops}, hasElectronicRegistration=${this.hasElectronicRegistration}, initialStation=${this.initialStation}, finalStation=${this.finalStation})"
  }
}
