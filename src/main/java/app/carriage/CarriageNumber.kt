/*
 * Carriage number ordered by plain string comparison, so "10" precedes "9".
 */
package app.carriage

@JvmInline
value class CarriageNumber(val value: String): Comparable<CarriageNumber> {
    override fun compareTo(other: CarriageNumber): Int = value.compareTo(other.value)
}
