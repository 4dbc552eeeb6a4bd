/*
 * Ends the thanks screen by subscribing to the router's exit call, with no handlers for its
 * result.
 */
package rateapp2

import app.ui2.BaseViewModel
import app.rateapp.ui.RateAppRouter

class RateAppThanksViewModel(
    private val rateAppRouter: RateAppRouter,
) : BaseViewModel() {

    fun finish() {
        // Closes the screen through rateAppRouter.
        rateAppRouter.exit().subscribe()
    }
}
