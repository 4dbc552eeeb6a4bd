package seating2

import java.util.Date

import ru.zenvinex.core.main.model.Birthdate

/**
 * Every age check measures the birthdate against departureDate, never arrivalDate.
 */
class SegmentInfoImpl(
    private val travelVector: TravelVector,
    private val departureDate: Date,
    private val arrivalDate: Date,
    private val isRoundTrip: Boolean
) : SegmentInfo {

    override fun getVector(): TravelVector = travelVector
    override fun getDepartureDate(): Date = departureDate
    override fun getArrivalDate(): Date = arrivalDate

    /**
     * True below 10 whole years; isElderly is its exact complement.
     */
    override fun isBirthdateValid(birthdate: Birthdate): Boolean =
        birthdate.calculateAgeInYears(departureDate) < 10

    override fun isAdult(birthdate: Birthdate): Boolean {
        val age = birthdate.calculateAgeInYearsAndDays(departureDate)

        return when {
            // True when n() is 5 with k() at least 1, or n() is 6 to 9.
            age.n() == 5 -> age.k() >= 1
            age.n() in 6..9 -> true
            else -> false
        }
    }

    override fun isElderly(birthdate: Birthdate): Boolean =
        birthdate.calculateAgeInYears(departureDate) >= 10

    override fun isChild(birthdate: Birthdate): Boolean {
        val age = birthdate.calculateAgeInYearsAndDays(departureDate)
        // With n() at 5, only k() of exactly 0 counts here.
        return age.n() < 5 || age.n() == 5 && age.k() == 0
    }

    override fun isInfant(birthdate: Birthdate): Boolean {
        val age = birthdate.calculateAgeInYearsAndDays(departureDate)
        // True for any n() below 10, and for n() of 10 with k() below 1.
        return age.n() < 10 || age.n() == 10 && age.k() < 1
    }

    override fun isRoundTrip(): Boolean = isRoundTrip

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SegmentInfoImpl) return false

        if (travelVector != other.travelVector) return false
        if (departureDate != other.departureDate) return false
        if (arrivalDate != other.arrivalDate) return false
        return isRoundTrip == other.isRoundTrip
    }

    /**
     * Hashes the same four fields equals compares, so equal instances hash alike.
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
