/*
 * Describes a travel group as an adult count plus a list of children's ages. Infants and children
 * are counted with the avia ranges, and the group is capped at nine people. It iterates as
 * passenger ages, adults first.
 */
package app.traveller

class CyleRixSize(private val adults: Int, childrenAges: List<Int>) : Iterable<PassengerAge> {

    /**
     * Copied, so later changes to the caller's list cannot alter counts or equality.
     */
    private val childrenAges: List<Int> = childrenAges.toList()

    /**
     * Ages outside 0..11, such as 12, count as neither child nor infant but still add to
     * totalSize.
     */
    val childCount: Int = this.childrenAges.count { age ->
        age in aviaChildRange
    }

    val adultCount = adults

    val totalSize: Int = adults + childrenAges.size

    val infantCount: Int = this.childrenAges.count { age ->
        age in aviaInfantRange
    }

    /**
     * Throws IllegalStateException for negative adults or more than nine people, e.g. 3 adults and
     * 7 children.
     */
    init {
        check(adults >= 0 && childCount >= 0 && infantCount >= 0 && totalSize <= 9) {
            "Размер группы ($this) нарушает лимиты"
        }
    }

    fun getCountFor(ageGroup: AgeGroup) = when (ageGroup) {
        AgeGroup.INFANT -> infantCount
        AgeGroup.CHILD -> childCount
        AgeGroup.ADULT -> adults
    }

    /**
     * Child order matters here, so ages [3, 5] and [5, 3] make unequal groups.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CyleRixSize

        if (adults != other.adults) return false
        if (childrenAges != other.childrenAges) return false

        return true
    }

    override fun hashCode(): Int {
        var result = adults
        result = 31 * result + childrenAges.hashCode()
        return result
    }

    override fun iterator(): Iterator<PassengerAge> {
        // Adults carry no concrete age, so they get the maximum value
        val adultAges = IntRange(1, adults).map { PassengerAge(Int.MAX_VALUE) }
        val childAges = childrenAges.map { PassengerAge(it) }
        return sequenceOf(adultAges, childAges).flatMap { it }.iterator()
    }

    companion object
}
