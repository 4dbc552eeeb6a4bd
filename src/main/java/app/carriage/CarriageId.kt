/*
 * Carriage identity; ordering compares number first, then service class on ties.
 */
package app.carriage

data class CarriageId(
	val number: CarriageNumber,
	val serviceClass: ServiceClass,
) : Comparable<CarriageId> {
	override fun compareTo(other: CarriageId): Int = compareValuesBy(this, other, { it.number }, { it.serviceClass })
}
