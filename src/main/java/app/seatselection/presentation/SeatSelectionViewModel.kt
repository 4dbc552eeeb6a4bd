/*
 * Turns loaded order data into the passengers shown for seat selection and one picking target per
 * passenger per bookable segment. Targets zip the passenger stream with the itinerary, and both
 * streams are cached, so each upstream runs once and later subscribers replay the result.
 */
package app.seatselection.presentation

import app.booking.seatmap.Passenger2 as Passenger
import app.booking.seatmap.Person2 as Person
import app.booking.seatmap.Person2.AgeGroup
import app.booking.seatmap.PickingTarget
import app.booking.seatmap.SegmentList as SeatSelectionItinerary
import app.seatselection.gateway.OrderDetails
import io.reactivex.Single

class SeatSelectionViewModel(ticketGateway: OrderDetails) {

    val passengers: Single<List<Passenger>> = ticketGateway.loadItems()
        .map { createPassengers(it) }
        .cache()

    val targets: Single<List<PickingTarget>> = Single.zip(
        passengers,
        ticketGateway.itinerary
    ) { passengers, segments -> createTargets(passengers, segments) }
        .cache()

    /**
     * Indexes come from the full input list, so ADULT, INFANT, CHILD, ADULT gives Adult 0 carrying
     * Infant 1, Child 2 and Adult 3.
     */
    private fun createPassengers(travellers: List<Person>): List<Passenger> {
        val passengers: List<Passenger> = travellers
            .withIndex()
            .map { (index, person) ->
                when (person.ageGroup) {
                    AgeGroup.ADULT -> Passenger.Adult(index, person)
                    AgeGroup.CHILD -> Passenger.Child(index, person)
                    AgeGroup.INFANT -> Passenger.Infant(index, person)
                }
            }

        val (noInfants, infants) = passengers.partition { it !is Passenger.Infant }
        // Here adults still holds the children. Only Adult entries are zipped with infants, and
        // infants beyond the number of adults are left out of the result.
        val (adults, existingInfants) = noInfants to infants.filterIsInstance<Passenger.Infant>()

        // Infants are paired in order with the adults and carried by them; they are not listed on their own.
        val carried = adults.filterIsInstance<Passenger.Adult>().zip(existingInfants).toMap()
        val adultsWithInfants = adults.map { adult ->
            val infant = carried[adult]
            if (adult is Passenger.Adult && infant != null) adult.copy(carriedInfant = infant) else adult
        }

        return adultsWithInfants + adults.drop(adultsWithInfants.size)
    }

    private fun createTargets(
        passengers: List<Passenger>,
        segments: SeatSelectionItinerary
    ): List<PickingTarget> {
        // Targets are grouped by segment, so two bookable segments and three passengers give six
        // targets, and the first three belong to the first segment.
        return segments
            .filter { it.seatPickAvailable }
            .map { segment ->
                passengers.map { PickingTarget(it.index, segment.id) }
            }
            .flatten()
    }
}
