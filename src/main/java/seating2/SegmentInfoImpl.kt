/*
 * Holds one journey's route, dates and round-trip flag, and classifies a passenger's birthdate by
 * age measured at the departure date rather than today. The same birthdate can therefore classify
 * differently on different journeys. Equality and hashing cover all four fields.
 */
package seating2

import java.util.Date

import ru.zenvinex.core.main.model.Birthdate

class SegmentInfoImpl(
    private val travelVector: TravelVector,
    override val departureDate: Date,
    override val arrivalDate: Date,
    override val isRoundTrip: Boolean
) : Journey {

    override val vector: TravelVector get() = travelVector

    /**
     * Passes for ages 0 to 9 in whole years, the exact complement of isElderly.
     */
    override fun isBirthdateValid(birthdate: Birthdate): Boolean =
        birthdate.calculateAgeInYears(departureDate) < 10

    /**
     * Together with isChild, this splits ages below 10 years: 5 years 0 days goes to isChild, and
     * 5 years 1 day comes here.
     */
    override fun isAdult(birthdate: Birthdate): Boolean {
        val age = birthdate.calculateAgeInYearsAndDays(departureDate)

        return when {
            // True when years is 5 with days at least 1, or years is 6 to 9.
            age.years == 5 -> age.days >= 1
            age.years in 6..9 -> true
            else -> false
        }
    }

    override fun isElderly(birthdate: Birthdate): Boolean =
        birthdate.calculateAgeInYears(departureDate) >= 10

    override fun isChild(birthdate: Birthdate): Boolean {
        val age = birthdate.calculateAgeInYearsAndDays(departureDate)
        // With years at 5, only days of exactly 0 counts here.
        return age.years < 5 || age.years == 5 && age.days == 0
    }

    /**
     * At exactly 10 years 0 days this returns true while isBirthdateValid returns false.
     */
    override fun isInfant(birthdate: Birthdate): Boolean {
        val age = birthdate.calculateAgeInYearsAndDays(departureDate)
        // True for any years below 10, and for years of 10 with days below 1.
        return age.years < 10 || age.years == 10 && age.days < 1
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SegmentInfoImpl) return false

        if (travelVector != other.travelVector) return false
        if (departureDate != other.departureDate) return false
        if (arrivalDate != other.arrivalDate) return false
        return isRoundTrip == other.isRoundTrip
    }

    /**
     * Combines the same four fields as equals with the usual multiply-by-31 scheme, so equal
     * objects hash alike.
     */
    override fun hashCode(): Int {
        var result = travelVector.hashCode()
        result = 31 * result + departureDate.hashCode()
        result = 31 * result + arrivalDate.hashCode()
        result = 31 * result + isRoundTrip.hashCode()
        return result
    }

    override fun toString(): String {
        return "SegmentInfoImpl(travelVector=$travelVector, departureDate=$departureDate, arrivalDate=$arrivalDate, isRoundTrip=$isRoundTrip)"
    }
}
