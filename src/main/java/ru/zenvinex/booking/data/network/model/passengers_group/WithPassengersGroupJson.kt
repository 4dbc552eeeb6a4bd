/*
 * Lets any model that carries a passenger list expose it through one shared property.
 */
package ru.zenvinex.booking.data.network.model.passengers_group

interface WithPassengersGroupJson {
    val passengers: List<PassengerJson>
}
