/*
 * A tariff whose value, and therefore its equality, depends on a non-refundable flag.
 */
package app.passenger.tariff

data class Pupil(
    val hasNonRefundable: Boolean
) : Tariff {
}
