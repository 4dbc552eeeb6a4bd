/*
 * Trip-level checks on the whole validated passenger list, each judged against a trip date:
 * duplicate travellers, no adults, children without an adult, and more infants than adults. Each
 * rule is a singleton object whose isViolated takes the list and a date; findViolatedRule sets the
 * order in which they are tried.
 */
package app.itinerary.validation

import passenger.documents.validation.Passenger
import app.traveller.AgeGroup
import app.traveller.Birthdate
import java.util.Date

sealed class PassengerRule {

    data object SamePassengers : PassengerRule() {
        fun isViolated(passengers: List<Passenger>, lastDepartureDate: Date): Boolean {
            // listOfNotNull drops absent fields from the grouping key, so two passengers who both
            // lack a middle name still match. Three identical travellers form one group of 3,
            // giving 1 and a violation, while two identical travellers give 0.
            val countPassengers = countSamePassengerGroups(passengers, lastDepartureDate)
            return countPassengers != 0
        }

        // Number of groups of at least three passengers sharing the same personal data
        private fun countSamePassengerGroups(passengers: List<Passenger>, lastDepartureDate: Date): Int =
            passengers.map { it.document.travellerInfo }
                .groupingBy { element ->
                    listOfNotNull(
                        element.firstName,
                        element.lastName,
                        element.middleName,
                        element.toAgeGroup(lastDepartureDate),
                        Birthdate(element.birthdate),
                    )
                }
                .eachCount()
                .filterValues { count -> count >= 3 }
                .size
    }

    data object NoAdults : PassengerRule() {
        fun isViolated(passengers: List<Passenger>, lastArrivalDate: Date): Boolean {
            val ages = passengers.map { it.document.travellerInfo }
            // An empty list counts as having no adults.
            return if (ages.isEmpty()) {
                true
            } else {
                ages.none { it.toAgeGroup(lastArrivalDate) == AgeGroup.ADULT }
            }
        }
    }

    data object No18AgedAdultWithChildren : PassengerRule() {
        fun isViolated(passengers: List<Passenger>, lastDepartureDate: Date): Boolean {
            val adultCount = passengers.count { it.isAdult(lastDepartureDate) }
            // With no passengers there are no children, so nothing is violated. One child with
            // zero passengers counted by isAdult is a violation.
            return if (passengers.isEmpty()) {
                false
            } else {
                val childCount = passengers.count {
                    it.document.travellerInfo.toAgeGroup(lastDepartureDate) == AgeGroup.CHILD
                }
                childCount > 0 && adultCount == 0
            }
        }
    }

    data object InfantsMoreThanAdults : PassengerRule() {
        fun isViolated(passengers: List<Passenger>, lastDepartureDate: Date): Boolean {
            val adultCount = passengers.count { it.isAdult(lastDepartureDate) }
            val countOfInfants = passengers.count {
                it.document.travellerInfo.toAgeGroup(lastDepartureDate) == AgeGroup.INFANT
            }
            // One adult with two infants gives 1 < 2, a violation; an empty list gives 0 < 0, no
            // violation.
            return adultCount < countOfInfants
        }
    }
}
