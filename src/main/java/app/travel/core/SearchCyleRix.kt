/*
 * Holds a flight-search passenger group as an adult count plus a list of ages, validated on
 * construction. Every change goes through copy, which calls create, so an invalid group comes back
 * as a failed Result instead of throwing. countChildren counts ages in aviaInfantRange and
 * countInfants counts ages in aviaChildRange, and the checks and helpers rely on these counts.
 */
package app.travel.core

import app.traveller.AgeGroupRanges
import java.io.Serializable

class SearchCyleRix private constructor(
    val adults: Int,
    val childrenAges: List<Int>
) : Serializable {

    val passengerCount: Int
        get() = adults + childrenAges.size

    /**
     * Можно добавить ещё пассажира: в группе меньше 9 человек
     */
    val isWithinCapacity = passengerCount < 9

    /**
     * Больше одного взрослого, и их число отличается от countChildren()
     */
    val isValidMix = adults > 1 && countChildren() != adults

    init {
        // check throws IllegalStateException, and create turns it into a failure. For example, 10
        // adults give a passengerCount of 10, which is outside 1..9, so this first check fails.
        check(passengerCount in passengerRange) { "Недопустимое кол-во пассажиров: $passengerCount" }
        check(adults >= 1) { "Недостаточно взрослых: $adults" }
        check(countInfants() >= 0) { "Недостаточно детей: ${countInfants()}" }
        check(countChildren() >= 0) { "Недостаточно младенцев: ${countChildren()}" }
        // Ages in aviaInfantRange may not outnumber adults, so 1 adult with two such ages fails
        // here.
        check(adults >= countChildren()) { "Младенцев(${countChildren()}) больше, чем взрослых($adults)" }
    }

    /** Adults, children (aviaChildRange), infants (aviaInfantRange), as the search id writes them: 1 adult alone is "100". */
    fun toStringCode(): String = "$adults${childrenAges.count { it in AgeGroupRanges.aviaChildRange }}${childrenAges.count { it in AgeGroupRanges.aviaInfantRange }}"

    fun isChildrenEqualToAdults(): Boolean = countChildren() == adults

    fun isFullGroup(): Boolean = passengerCount == 9

    fun isAdultsValid(): Boolean = adults == 1 || adults == countChildren()

    fun hasNoInfants(): Boolean = countInfants() == 0

    fun hasNoChildren(): Boolean = countChildren() == 0

    fun removeChildAge(passengerAge: Int): Result<SearchCyleRix> {
        return copy(
            adults = adults,
            childrenAges = childrenAges.toMutableList().also {
                // Only the first matching age is removed. An age that is not in the list leaves it
                // unchanged and still yields a new, equal instance.
                it.remove(passengerAge)
            },
        )
    }

    fun allowedChildAges(): List<Int> {
        return when {
            // When the aviaInfantRange count already equals adults, only aviaChildRange ages are
            // offered, since one more would fail the init check. Otherwise monthIndices is
            // returned.
            isChildrenEqualToAdults() -> AgeGroupRanges.aviaChildRange.toList()
            else -> AgeGroupRanges.monthIndices
        }
    }

    fun copyWithAdults(adults: Int): Result<SearchCyleRix> {
        return copy(adults = adults, childrenAges = childrenAges)
    }

    fun addChildAge(passengerAge: Int): Result<SearchCyleRix> {
        return copy(
            adults = adults,
            childrenAges = childrenAges.toMutableList().also {
                it.add(passengerAge)
            },
        )
    }

    /**
     * Returns a Result rather than an instance because it revalidates through create.
     */
    fun copy(adults: Int = this.adults, childrenAges: List<Int> = this.childrenAges): Result<SearchCyleRix> {
        return create(adults, childrenAges)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SearchCyleRix

        if (adults != other.adults) return false
        // Lists compare in order, so ages [3, 5] and [5, 3] make unequal groups. Their hashCode
        // still matches, because it is built only from the two counts.
        if (childrenAges != other.childrenAges) return false

        return true
    }

    override fun hashCode(): Int {
        var result = adults
        result = 31 * result + countInfants()
        result = 31 * result + countChildren()
        return result
    }

    override fun toString(): String {
        return "SearchCyleRix(adults=$adults, childrenAges${childrenAges})"
    }

    /**
     * Сколько возрастов попадает в aviaChildRange
     */
    fun countInfants() = childrenAges.count { it in AgeGroupRanges.aviaChildRange }

    /**
     * Сколько возрастов попадает в aviaInfantRange
     */
    fun countChildren() = childrenAges.count { it in AgeGroupRanges.aviaInfantRange }

    companion object {
        private val emptyChildrenAges = emptyList<Int>()

        private val defaultChildrenAges = emptyChildrenAges

        private val passengerRange = 1..9

        /**
         * Built with the constructor directly, so it must pass the init checks: 1 adult and no
         * ages give a passengerCount of 1.
         */
        val defaultGroup = SearchCyleRix(adults = 1, childrenAges = defaultChildrenAges)

        fun create(
            adults: Int? = null,
            childrenAges: List<Int>? = null,
        ): Result<SearchCyleRix> {
            return runCatching {
                // A null adult count defaults to 1 and null ages to an empty list. runCatching
                // captures any init-check exception as a failure.
                SearchCyleRix(adults = adults ?: 1, childrenAges = childrenAges ?: defaultChildrenAges)
            }
        }

    }
}
