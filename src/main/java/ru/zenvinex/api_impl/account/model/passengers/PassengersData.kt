/*
 * Holds the list of passengers received for an account.
 */
package ru.zenvinex.api_impl.account.model.passengers

import ru.zenvinex.api.account.model.account_get.Passenger

data class PassengersData(
        val passengers: List<Passenger>
)
