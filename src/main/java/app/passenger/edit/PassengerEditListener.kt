/*
 * Callback reporting that a passenger was added, edited or deleted; passengerId and passenger may
 * be null.
 */
package app.passenger.edit

import ru.zenvinex.api.account.model.account_get.Passenger

interface PassengerEditListener {
    enum class PassengerEditAction { ADD, EDIT, DELETE }

    fun onPassengerAction(
        action: PassengerEditAction,
        passengerId: String?,
        location: String,
        passenger: Passenger?
    )
}
