/*
 * Builds display text for an integer range, either as two zero-padded hours:minutes times or
 * through the context's duration formatter. The two public extensions only choose which private
 * builder runs.
 */
package search.filters

import android.content.Context
import app.core.text.Content
import app.core.text.Text
import app.ui.helpers.formatDuration
import datetime.toMinute
import app.resources5.Strings
import java.util.Locale

val IntRange.timeRange: Text
    get() = buildTimeRange(this)

fun IntRange.getTimeRange(context: Context): Text = buildLocalizedTimeRange(this, context)

/**
 * Each end goes through toMinute and is split into hours and minutes. Only the raw ends 0 and 48
 * produce the any-time string.
 */
private fun buildTimeRange(timeRange: IntRange): Text {
    val time1 = timeRange.first.toMinute().splitMinutes()
    val time2 = timeRange.last.toMinute().splitMinutes()

    return when {
        // Whole range selected
        timeRange.first == 0 && timeRange.last == 48 -> Text.fromResource(Strings.anyTime)
        else -> Text.fromResource(
            Strings.timeRangeFormat,
            Content.ofString(time1.formatTime()),
            Content.ofString(time2.formatTime())
        )
    }
}

private fun buildLocalizedTimeRange(timeRange: IntRange, ctx: Context): Text {
    return Text.fromResource(
        Strings.localizedTimeRangeFormat,
        Content.ofString(ctx.formatDuration(timeRange.first, true)),
        Content.ofString(ctx.formatDuration(timeRange.last, true))
    )
}

/**
 * Integer division and remainder by 60 split the value, so 125 becomes (2, 5), which formatTime
 * prints as 02:05.
 */
private fun Int.splitMinutes() = Pair(this / 60, this % 60)

private fun Pair<Int, Int>.formatTime(): String = String.format(
    Locale.getDefault(),
    "%02d:%02d",
    first,
    second
)
