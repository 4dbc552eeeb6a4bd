/*
 * Group of passengers with the date used for age-group checks; the private constructor forces
 * creation through PassengersGroupFactory.create.
 */
package passenger.documents.validation

import aggregate.ValueObject
import java.util.Date

class PassengersGroup private constructor(
    val passengers: List<Passenger>,
    private val ageGroupValidationDate: Date,
) : ValueObject {

    override fun toString() =
        "PassengersGroup(allPassengers: $passengers, ageGroupValidationDate: $ageGroupValidationDate)"

    init {
        // Ten or more passengers make check throw IllegalStateException; an empty list passes.
        check(passengers.size.let { it <= 9 })
    }

    object PassengersGroupFactory {
        @Suppress("MemberVisibilityCanBePrivate")
        fun create(
            allPassengers: List<Passenger>,
            ageGroupValidationDate: Date
        ) = PassengersGroup(allPassengers, ageGroupValidationDate)
    }
}
