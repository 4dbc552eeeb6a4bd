/*
 * Rewrites per-seat availability so that free places in gender-designated compartments follow the
 * current passenger's gender. adjustSeats is the only entry point. It returns early when the
 * passenger has no gender or the segment allows the passenger for this carriage type. Otherwise it
 * splits seats into free ones in compartments with a gender and all the rest, and sends only the
 * first group through the private helpers. Those helpers look up each place's compartment gender,
 * then either keep the free state or replace it with EmptyState or ErrorState. In ANY compartments
 * the choice depends on the compartment genders already present in the given place selections.
 */
package app.railway.seats

import app.booking.model.PlaceState
import app.booking.model.PlaceState.EmptyState
import app.booking.model.PlaceState.ErrorState
import app.booking.model.PlaceState.Free as FreePlaceState
import app.carriage.Carriage
import app.compartment.CompartmentNumber
import app.compartment.Gender as CompartmentGender
import seating2.PassengerSegment as RailwaySegment
import app.traveller.Gender
import railway.place.RailwayUsualPlace
import railway.place.RailwayNegotiationPlace
import seating.UsualPlaceSelection
import passenger2.Passenger2
import app.booking.model.SeatNumber
import seating.Selection
import core.main.utils.exhaustive

object AvailabilityAdjuster {

    /**
     * On the early exits the input map itself is returned. Otherwise the result is a new map in
     * which only free places in gendered compartments may change, becoming EmptyState or
     * ErrorState.
     */
    fun adjustSeats(
        segment: RailwaySegment,
        carriage: Carriage,
        passenger: Passenger2,
        placeSelections: Collection<Selection>,
        selectionAwareSeats: Map<SeatNumber, PlaceState>,
    ): Map<SeatNumber, PlaceState> {

        // Without a gender no rule can apply, and a segment that allows this passenger for the
        // carriage type skips every gender check.
        if (passenger.gender == null || segment.isAllowedFor(passenger.birthdate, carriage.type)) {
            return selectionAwareSeats
        }

        // Non-free states cast to null and fail hasCompartment, so they land in withoutCompartment
        // unchanged.
        val (withCompartment, withoutCompartment) = selectionAwareSeats
            .toList()
            .partition { (_, placeState) ->
                (placeState as? FreePlaceState).hasCompartment(carriage)
            }
            .exhaustive

        if (withCompartment.isEmpty()) return selectionAwareSeats

        // Only free places pass the partition predicate above
        @Suppress("UNCHECKED_CAST")
        val groupedCompartment = (withCompartment as List<Pair<SeatNumber, FreePlaceState>>)
            .groupByCompartment(carriage, passenger, placeSelections)
        // Seats from withoutCompartment come first in the new map, so entry order can differ from
        // the input; keys stay unique because both lists come from one map.
        return (withoutCompartment + groupedCompartment).toMap()
    }

    private fun FreePlaceState?.hasCompartment(carriage: Carriage): Boolean {
        val place = this?.place ?: return false
        val compartment = carriage.getCompartment(place.compartmentNumber.value)
        return compartment?.gender != null
    }

    /**
     * Grouping by compartment number only places each compartment's seats together; every seat is
     * still judged on its own.
     */
    private fun List<Pair<SeatNumber, FreePlaceState>>.groupByCompartment(
        carriage: Carriage,
        passenger: Passenger2,
        placeSelections: Collection<Selection>
    ): List<Pair<SeatNumber, PlaceState>> {
        return this
            .groupBy { it.second.place.compartmentNumber }
            .flatMap { (compartmentNumber, seats) ->
                seats.map { (seatNumber, freePlaceState) ->
                    seatNumber to adjustForCarriage(
                        carriage,
                        freePlaceState,
                        passenger.gender,
                        compartmentNumber,
                        placeSelections
                    )
                }
            }
    }

    private fun adjustForCarriage(
        carriage: Carriage,
        freePlaceState: FreePlaceState,
        passengerGender: Gender?,
        compartmentNumber: CompartmentNumber,
        placeSelections: Collection<Selection>
    ): PlaceState {
        // Negotiation places are returned unchanged whatever the compartment gender.
        return when (val place = freePlaceState.place) {
            is RailwayUsualPlace -> {
                val compartment = carriage.getCompartment(place.compartmentNumber.value)
                val compartmentGender = compartment?.gender
                adjustByCompartmentType(
                    compartmentGender = compartmentGender,
                    freePlaceState = freePlaceState,
                    passengerGender = passengerGender,
                    compartmentNumber = compartmentNumber,
                    placeSelections = placeSelections
                )
            }
            is RailwayNegotiationPlace -> freePlaceState
        }
    }

    private fun adjustByCompartmentType(
        compartmentGender: CompartmentGender?,
        freePlaceState: FreePlaceState,
        passengerGender: Gender?,
        compartmentNumber: CompartmentNumber,
        placeSelections: Collection<Selection>
    ): PlaceState {
        // MIXED compartments and a compartment that is not found both keep the seat free.
        return when (compartmentGender) {
            CompartmentGender.MALE ->
                restrictToMale(freePlaceState, passengerGender)
            CompartmentGender.FEMALE ->
                restrictToFemale(freePlaceState, passengerGender)
            CompartmentGender.ANY ->
                adjustForCompartment(
                    freePlaceState,
                    passengerGender,
                    compartmentNumber,
                    placeSelections
                )

            CompartmentGender.MIXED -> freePlaceState
            null -> freePlaceState
        }
    }

    /**
     * A passenger who is not male gets EmptyState here, whereas restrictToFemale gives ErrorState
     * to a passenger who is not female.
     */
    private fun restrictToMale(freePlaceState: FreePlaceState, passengerGender: Gender?): PlaceState {
        return if (passengerGender == Gender.MALE) {
            freePlaceState
        } else {
            EmptyState
        }
    }

    private fun restrictToFemale(
        freePlaceState: FreePlaceState,
        passengerGender: Gender?
    ): PlaceState {
        return if (passengerGender == Gender.FEMALE) {
            freePlaceState
        } else {
            ErrorState
        }
    }

    private fun adjustForCompartment(
        freePlaceState: FreePlaceState,
        passengerGender: Gender?,
        compartmentNumber: CompartmentNumber,
        placeSelections: Collection<Selection>,
    ): PlaceState {
        // Only UsualPlaceSelection entries in this compartment that have a gender set are counted.
        val compartmentGenderList = placeSelections
            .filter {
                it.place.compartmentNumber == compartmentNumber
            }.filterIsInstance<UsualPlaceSelection>()
            .mapNotNull { it.compartmentGender }

        if (compartmentGenderList.isEmpty()) {
            return freePlaceState
        }

        // Example: genders [FEMALE, FEMALE] give a male passenger ErrorState, while [FEMALE, MALE]
        // keeps the seat free.
        if (passengerGender == Gender.MALE && compartmentGenderList.all { it == CompartmentGender.FEMALE }) {
            return ErrorState
        }

        // Example: [MALE] gives a female passenger EmptyState, while [MALE, FEMALE] keeps the seat
        // free.
        if (passengerGender == Gender.FEMALE) {
            if (compartmentGenderList.all { it == CompartmentGender.MALE }) return EmptyState
            else return freePlaceState
        }

        return freePlaceState
    }
}
