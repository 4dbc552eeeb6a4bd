package app.rateapp

import enums.ScreenTab
import java.io.Serializable

/**
 * What the rate-app screen is opened with ("RATE_APP"): a request from a tab, or the end of the
 * rating.
 */
sealed interface RateAppData : Serializable

/** Asks the user to rate the app; from is the tab the request came from. */
class RateAppRequest(val from: ScreenTab) : RateAppData

/** The rating is done; the thanks screen follows. */
data object CompletedEvent : RateAppData
