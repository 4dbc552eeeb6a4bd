package app.carriage

import app.booking.model.SeatNumber
import app.compartment.Compartment
import app.compartment.CompartmentNumber
import app.compartment.PassengerType
import app.train.CarriageKind
import java.util.Date
import java.util.SortedMap
import railway.place.RailwayNegotiationPlace
import railway.place.RailwayPlace
import railway.place.RailwayUsualPlace

data class Carriage(
	val id: CarriageId,
	val type: CarriageType,
	val storeys: SortedMap<StoreyLevel, CarriageStoreySeatMap>,
	val utilities: Set<CarriageUtility>,
	val carDescription: String,
	val carCarrier: CarriageKind,
	val compartments: Map<CompartmentNumber, Compartment>,

	/**
	 * The collection which contains all `places` of specified carrier.
	 * Negotiation places ([RailwayNegotiationPlace]) contain collections
	 * themselves ([RailwayNegotiationPlace.seats]) which contain multiple places.
	 */
	val places: List<RailwayPlace>,

	val isChildTariffTypeAllowed: Boolean,
	val hasElectronicRegistration: Boolean,
	val isBeddingSelectionPossible: Boolean,
	val arrivalTime: Date?,
) {

	val carriageNumber: CarriageNumber
		get() = id.number

	val serviceClass: ServiceClass
		get() = id.serviceClass

	/**
	 * Computed value.
	 *
	 * Returns `true` if [storeys] map has more than one entry. Returns `false` otherwise.
	 */
	val isMultiStorey: Boolean = storeys.size > 1

	/**
	 * Usual places are keyed by their own number. Each negotiation place is keyed once per seat,
	 * so seats 1 and 2 both map to that place. On duplicate numbers toMap keeps the last place.
	 */
	private val placesByNumber: Map<SeatNumber, RailwayPlace> = places.fold(
		initial = mutableListOf<Pair<SeatNumber, RailwayPlace>>(),
	) { accumulator, place ->
		val pairs: List<Pair<SeatNumber, RailwayPlace>> = when (place) {
			is RailwayUsualPlace -> listOf(place.number to place)
			is RailwayNegotiationPlace -> place.seats.map { seatNumber ->
				SeatNumber(seatNumber.value) to place
			}
		}
		accumulator.addAll(pairs)
		accumulator
	}.toMap()

	/**
	 * Computed value [List] of [SeatNumber] contained
	 * within [places] which are sorted in ascending order.
	 */
	val allPlaceNumbers: List<SeatNumber> by lazy {
		// Computed on first access and sorted by SeatNumber.value.
		placesByNumber.keys.sortedWith(compareBy { it.value })
	}

	fun getPlaceByNumber(number: String): RailwayPlace {
		val place = placesByNumber[SeatNumber(number)]
		// Throws IllegalStateException for a number that is absent from places.
		check(place != null) {
			"Некорректное обращение к номеру места"
		}
		return place
	}

	fun getCompartment(compartmentNumber: String): Compartment? = compartments[CompartmentNumber(compartmentNumber)]

	/**
	 * Returns specified compartment places and/or negotiation places collections.
	 * If [compartmentNumber] is `null` then no place matches and the result is empty.
	 * The returned [List] is a new one. So it could be mutable safely.
	 */
	fun getPlacesInCompartment(compartmentNumber: String?): List<SeatNumber> {
		val filtered = places.filter { place ->
			val number = place.compartmentNumber
			// A null compartmentNumber matches nothing. Both sides are wrapped in
			// CompartmentNumber before comparing.
			compartmentNumber != null && number == CompartmentNumber(compartmentNumber)
		}
		// Seats keep the order of places. A negotiation place contributes all of its seats.
		return filtered.fold(
			initial = mutableListOf<SeatNumber>(),
		) { accumulator, place ->
			val seats = when (place) {
				is RailwayNegotiationPlace -> place.seats
				is RailwayUsualPlace -> listOf(place.number)
			}
			accumulator.addAll(seats)
			accumulator
		}
	}

	fun hasSleepingPlaces(): Boolean {
		val hasNegotiationPlaces = places.any { place -> place is RailwayNegotiationPlace }
		// True if any negotiation place exists or any compartment offers the KUPEK or SINGLE
		// discount.
		val discounts = compartments.values.fold(
			initial = mutableListOf<PassengerType>(),
		) { accumulator, compartment ->
			accumulator.addAll(compartment.discounts)
			accumulator
		}
		val hasBerth = discounts.any { discount ->
			(discount == PassengerType.KUPEK|| discount == PassengerType.SINGLE)
		}
		return hasNegotiationPlaces || hasBerth
	}
}
