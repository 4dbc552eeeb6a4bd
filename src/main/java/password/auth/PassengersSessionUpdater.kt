package password.auth

import account.session.Action2
import app.traveller2.TravellerComponent

class PassengersSessionUpdater constructor(
    private val passengersSessionComponent: TravellerComponent
) : Action2 {

    override operator fun invoke() {
        passengersSessionComponent.inputStore.run {
            // A fresh group of the same size: the signed-out session keeps no traveller's input.
            replaceGroup(group.cyleRixSize, keepInput = false)
        }
    }
}
