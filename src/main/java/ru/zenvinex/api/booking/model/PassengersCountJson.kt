/*
 * Counts passengers by age group, read from or written to JSON under "adult", "child", "infant"
 * and "children_ages", with helpers to total the counts, pick one group's count, or build counts
 * from a list of network strings.
 */
package ru.zenvinex.api.booking.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import ru.zenvinex.core.main.model.getNetworkString

import app.traveller.AgeGroup

/**
 * Количество пассажиров по типам
 *
 * @param adults - количество взрослых
 * @param children - количество детей
 * @param infants - количество младенцев
 * @param childrenAges - возраст детей
 */
data class PassengersCountJson(
    @SerializedName("adult") val adults: Int = 0,
    @SerializedName("child") val children: Int = 0,
    @SerializedName("infant") val infants: Int = 0,
    @SerializedName("children_ages") val childrenAges: List<Int> = emptyList()
) : Serializable {

    /**
     * Sums the three groups and ignores childrenAges, so 2 adults, 1 child and 1 infant give 4.
     */
    val totalPassengersCount: Int
        get() = adults + children + infants

    /**
     * Leaves out childrenAges, so two instances that differ only in ages print the same.
     */
    override fun toString() = "adults: $adults; children: $children; infants: $infants"

    companion object {
        /**
         * Lists every AgeGroup case with no else branch, so a new AgeGroup case stops this from
         * compiling until it is handled here.
         */
        fun PassengersCountJson.numberOfType(passengerType: AgeGroup): Int = when (passengerType) {
            AgeGroup.ADULT -> adults
            AgeGroup.CHILD -> children
            AgeGroup.INFANT -> infants
        }

        /**
         * Tallies each string that equals a group's network string, skips any other string, and
         * leaves childrenAges empty; for example, two adult strings and one unknown string give 2,
         * 0, 0.
         */
        val List<String>.passengersCount: PassengersCountJson
            get() {
                var adultCount = 0
                var childCount = 0
                var infantCount = 0

                forEach {
                    when (it) {
                        AgeGroup.ADULT.getNetworkString() -> adultCount++
                        AgeGroup.CHILD.getNetworkString() -> childCount++
                        AgeGroup.INFANT.getNetworkString() -> infantCount++
                    }
                }
                return PassengersCountJson(
                    adultCount,
                    childCount,
                    infantCount
                )
            }
    }
}
