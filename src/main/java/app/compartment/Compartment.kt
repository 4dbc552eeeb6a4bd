/*
 * Describes one compartment: its number, gender, discount passenger types and non-refundable
 * tariff availability.
 */
package app.compartment

data class Compartment(
    val number: CompartmentNumber,
    val gender: Gender?,
    val discounts: Set<PassengerType>,
    val hasNonRefundableTariff: Boolean,
    val onlyNonRefundableTariff: Boolean,
)
