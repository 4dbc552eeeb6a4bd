package reviews

import enums.ScreenTab
import io.reactivex.Completable

/** The rate-app settings RateAppComponent hands out; RateAppViewModel sends a positive rate through it. */
interface RateAppSettings {
    operator fun invoke(from: ScreenTab): Completable
}
