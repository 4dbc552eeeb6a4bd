/*
 * Turns a minute count into days, hours and minutes and formats it with DialogStrings resources,
 * either at once as a String on a Context or deferred as a Text built from Content numbers. Both
 * paths share splitDuration and choose the same way: the days form when days is non-zero, the
 * hours form when hours is non-zero, and otherwise minutes only; shortenText picks the short
 * variant.
 */
package app.ui.helpers

import android.content.Context
import app.core.text.Content
import app.core.text.Text
import text.DialogStrings

/**
 * Integer division splits the total, e.g. 1565 minutes gives 1 day (1565/60/24), leaving 125,
 * which gives 2 hours and 5 minutes. Negative input gives non-positive parts because division
 * truncates toward zero.
 */
private fun splitDuration(flightDurationMinutes: Int): Triple<Int, Int, Int> {
    var remainingMinutes = flightDurationMinutes
    val days = remainingMinutes / 60 / 24
    remainingMinutes -= days * 24 * 60
    val hours = remainingMinutes / 60
    remainingMinutes -= hours * 60
    return Triple(days, hours, remainingMinutes)
}

fun Context.formatDuration(
    flightDurationMinutes: Int,
    shortenText: Boolean = false
): String {
    val (days, hours, remainingMinutes) = splitDuration(flightDurationMinutes)
    // Zero parts are dropped only from the front: 1440 minutes still formats as 1 day, 0 hours and
    // 0 minutes, and 0 uses the minutes form with 0.
    return when {
        days != 0 -> getString(
            if (shortenText) {
                DialogStrings.DAYS_HOURS_MINUTES_SHORT
            } else {
                DialogStrings.DAYS_HOURS_MINUTES
            },
            days,
            hours,
            remainingMinutes
        )
        hours != 0 -> getString(
            if (shortenText) DialogStrings.HOURS_MINUTES_SHORT
            else DialogStrings.HOURS_MINUTES,
            hours,
            remainingMinutes
        )
        else -> getString(
            if (shortenText) DialogStrings.MINUTES_SHORT else DialogStrings.MINUTES,
            remainingMinutes
        )
    }
}

/**
 * Uses the same selection as formatDuration but returns a resource-backed Text with numeric
 * Content, so no Context is needed to build it.
 */
fun formatDurationLocalized(
    flightDurationMinutes: Int,
    shortenText: Boolean
): Text {
    val (days, hours, remainingMinutes) = splitDuration(flightDurationMinutes)
    return when {
        days != 0 -> Text.ofResource(
            if (shortenText) {
                DialogStrings.DAYS_HOURS_MINUTES_SHORT
            } else {
                DialogStrings.DAYS_HOURS_MINUTES
            },
            Content.ofNumber(days),
            Content.ofNumber(hours),
            Content.ofNumber(remainingMinutes)
        )
        hours != 0 -> Text.ofResource(
            if (shortenText)
                DialogStrings.HOURS_MINUTES_SHORT
            else
                DialogStrings.HOURS_MINUTES,
            Content.ofNumber(hours),
            Content.ofNumber(remainingMinutes)
        )
        else -> Text.ofResource(
            if (shortenText) DialogStrings.MINUTES_SHORT else DialogStrings.MINUTES,
            Content.ofNumber(remainingMinutes)
        )
    }
}
