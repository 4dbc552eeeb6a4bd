package password.auth

import account.session.Action2
import app.traveller2.TravellerComponent

class PassengersSessionUpdater constructor(
    private val passengersSessionComponent: TravellerComponent
) : Action2 {

    override operator fun invoke() {
        passengersSessionComponent.inputStore.run {
            // Clears the traveller group and turns off solo search in one replacement.
            replaceGroup(group.cleared(), isSoloSearchActive = false)
        }
    }
}
