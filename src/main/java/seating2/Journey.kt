/*
 * Describes a trip by direction, departure and arrival dates and a round-trip flag, and classifies
 * a birthdate into age groups or rejects it. The companion builds the instances, so callers get a
 * Journey without naming the implementing class.
 */
package seating2

import java.util.Date

import ru.zenvinex.core.main.model.Birthdate

interface Journey {

    val vector: TravelVector
    val departureDate: Date
    val arrivalDate: Date
    val isRoundTrip: Boolean

    fun isInfant(birthdate: Birthdate): Boolean
    fun isChild(birthdate: Birthdate): Boolean
    fun isAdult(birthdate: Birthdate): Boolean
    fun isElderly(birthdate: Birthdate): Boolean
    fun isBirthdateValid(birthdate: Birthdate): Boolean

    companion object JourneyFactory {

        fun create(
            vector: TravelVector,
            departureDate: Date,
            arrivalDate: Date,
            isRoundTrip: Boolean
        ): Journey {
            // Arguments pass through unchanged, in the same order.
            return SegmentInfoImpl(vector, departureDate, arrivalDate, isRoundTrip)
        }
    }
}
