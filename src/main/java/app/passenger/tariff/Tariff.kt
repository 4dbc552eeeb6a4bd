/*
 * The sealed root of every tariff kind, so `when` over it can be exhaustive.
 */
package app.passenger.tariff

sealed interface Tariff
