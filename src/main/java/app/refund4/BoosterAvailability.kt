/*
 * Reports whether any selected fare in the controller's state holds an option that is a single
 * state marked unavailable.
 */
package app.refund4

import app.search.state.FareAvailability
import app.search.state.FareOption
import app.search.state.SearchState
import app.ui.state.StatefulController

internal fun isBoosterAvailable(controller: StatefulController): Boolean = controller.hasBoosterOption()

private fun StatefulController.hasBoosterOption(): Boolean {
    // A missing state or fare map yields false; one matching option in any fare is enough for
    // true.
    return state?.selectedFares?.values
        ?.any { fare -> fare.options.any(FareOption::isBooster) }
        ?: false
}

// An option counts when its single state is marked unavailable
private val FareOption.isBooster: Boolean
    get() = this is SearchState.SingleState && this.state == FareAvailability.UNAVAILABLE
