package datetime

import java.util.TimeZone
import org.joda.time.DateTime

private const val MOSCOW_TIME_ZONE = "Europe/Moscow"

fun offsetFromMoscow(dateTime: DateTime): TimeOffset {
    val localOffset = dateTime.zone.toTimeZone()
    val moscowOffset = TimeZone.getTimeZone(MOSCOW_TIME_ZONE)

    // The offset at the given instant includes daylight saving, but integer division drops part-hours. UTC+5:30
    // gives 5, so it is Ahead(2) against Moscow's 3.
    val localHours = localOffset.getOffset(dateTime.millis) / (60 * 60 * 1000)
    val moscowHours = moscowOffset.getOffset(dateTime.millis) / (60 * 60 * 1000)

    return when {
        localHours > moscowHours -> {
            val hoursAhead = localHours - moscowHours
            TimeOffset.Ahead(hoursAhead)
        }
        localHours < moscowHours -> {
            val hoursBehind = moscowHours - localHours
            TimeOffset.Behind(hoursBehind)
        }
        else -> {
            TimeOffset.Same
        }
    }
}
