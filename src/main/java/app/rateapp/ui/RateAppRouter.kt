package app.rateapp.ui

import enums.ScreenTab
import we.b_2

/** Where the rate-app screen goes when the user answers later, or after rating. */
interface RateAppRouter {
    fun close(from: ScreenTab): b_2
    fun closeAfterRate(): b_2
    fun exit(): b_2
}
