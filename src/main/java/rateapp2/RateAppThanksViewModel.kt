package rateapp2

import app.ui2.BaseViewModel
import rateapp.RateAppRouter

class RateAppThanksViewModel(
    private val rateAppRouter: RateAppRouter,
) : BaseViewModel() {

    fun finish() {
        // Closes the screen through the router held by rateAppRouter.
        rateAppRouter.router.finish()
    }
}
