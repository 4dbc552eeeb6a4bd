package app.rateapp

import enums.ScreenTab
import io.reactivex.Completable

/** The app's side of the rate-app flow: the store's rating page, the ask, and its end. */
interface RateAppRouter {
    fun openAppRating(): Completable
    fun sendRateAppRequest(from: ScreenTab): Completable
    fun completeRateApp(): Completable
}
