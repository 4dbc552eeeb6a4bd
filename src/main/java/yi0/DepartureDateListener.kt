package yi0

import app.analytics.ScreenName
import java.util.Date

/** Told when the departure date, and the return date if any, change on a screen. */
interface DepartureDateListener {
    fun onDepartureDateChanged(departureDate: Date, date: Date?, source: ScreenName)
}
