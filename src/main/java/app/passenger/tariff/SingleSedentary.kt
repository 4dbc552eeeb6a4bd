/*
 * A parameterless tariff in the SingleTariff subgroup, shared as one object.
 */
package app.passenger.tariff

data object SingleSedentary : SingleTariff
