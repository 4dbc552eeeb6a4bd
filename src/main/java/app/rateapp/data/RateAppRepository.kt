package app.rateapp.data

import enums.ScreenTab
import io.reactivex.Completable

/** Sends the user's negative rate of the app, with the text they wrote, for the screen that asked. */
interface RateAppRepository {
    operator fun invoke(from: ScreenTab, text: String): Completable
}
