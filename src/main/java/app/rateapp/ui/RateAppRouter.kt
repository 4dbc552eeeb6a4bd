package app.rateapp.ui

import enums.ScreenTab
import io.reactivex.Completable

/** Where the rate-app screen goes when the user answers later, or after rating. */
interface RateAppRouter {
    fun close(from: ScreenTab): Completable
    fun closeAfterRate(): Completable
    fun exit(): Completable
}
