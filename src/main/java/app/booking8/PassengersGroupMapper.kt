/*
 * Builds a PassengersGroup from booking JSON. Each passenger is mapped together with its list
 * index, and the group is created with the departure date of the first itinerary segment.
 */
package app.booking8

import passenger.documents.validation.PassengersGroup
import ru.zenvinex.booking.data.network.model.itinerary.WithItineraryJson
import ru.zenvinex.booking.data.network.model.passengers_group.WithPassengersGroupJson
import java.util.Date

class PassengersGroupMapper {
    
    fun map(
        passengersGroupJson: WithPassengersGroupJson,
        itineraryJson: WithItineraryJson,
    ): PassengersGroup {
        return PassengersGroup.PassengersGroupFactory.create(
            passengersGroupJson.passengers.mapIndexed { idx, it -> mapPassenger(idx, it) },
            itineraryJson.getFirstSegmentDate()
        )
    }
    
    private fun WithItineraryJson.getFirstSegmentDate(): Date {
        // first() throws NoSuchElementException when the itinerary is empty.
        return itinerary.first().departureDate
    }
}
