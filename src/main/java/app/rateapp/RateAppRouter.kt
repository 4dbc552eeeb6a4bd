package app.rateapp

import enums.ScreenTab
import we.b_2

/** The app's side of the rate-app flow: the store's rating page, the ask, and its end. */
interface RateAppRouter {
    fun openAppRating(): b_2
    fun sendRateAppRequest(from: ScreenTab): b_2
    fun completeRateApp(): b_2
}
