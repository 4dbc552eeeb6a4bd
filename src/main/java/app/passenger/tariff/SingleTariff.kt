/*
 * A sealed subgroup of Tariff that the single-object tariffs implement.
 */
package app.passenger.tariff

sealed interface SingleTariff : Tariff
