/*
 * A parameterless tariff that exists as a single shared object.
 */
package app.passenger.tariff

data object Child : Tariff
