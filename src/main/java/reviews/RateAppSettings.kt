package reviews

import enums.ScreenTab
import we.b_2

/** The rate-app settings RateAppComponent hands out; RateAppViewModel sends a positive rate through it. */
interface RateAppSettings {
    operator fun invoke(from: ScreenTab): b_2
}
