/*
 * Models a serializable capacity that is unbounded, unspecified, or limited by unit count, weight,
 * or both.
 */
package app.quantity

import java.io.Serializable

sealed interface Capacity : Serializable {

    object Unbounded: Capacity

    object Unspecified: Capacity

    data class ByCount(
        val units: Int
    ): Capacity

    data class ByWeight(
        val weight: Int
    ): Capacity

    data class ByWeightAndCount(
        val weight: Int,
        val units: Int
    ): Capacity

    /**
     * True only for the cases that carry numbers, so Unbounded counts as absent just like
     * Unspecified.
     */
    val isPresent: Boolean
        get() = when (this) {
            Unspecified,
            Unbounded,
                -> false

            is ByCount,
            is ByWeight,
            is ByWeightAndCount,
                -> true
        }
}
