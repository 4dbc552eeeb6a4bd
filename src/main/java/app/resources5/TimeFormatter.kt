/*
 * Formats durations and clock times for display and rounds times to half-hour steps.
 * formatDuration splits a minute count into days, hours and minutes and hands them to one of two
 * private builders, which pick a string resource by which parts are nonzero.
 * formatTimeRangeResource shifts a start date by rounded minute offsets, then passes the first
 * resulting date through formatTimeRange into a caller-given resource. roundDate and
 * formatTimeRangeResource both rely on roundToHalfHour, whose mode comes from TimeRounding.
 */
package app.resources5

import android.content.Context
import app.core.DateUtils
import app.core.dayOfMonth
import app.core.minute
import app.core.text.Content
import app.core.text.Text
import text.DialogStrings
import java.util.Calendar
import java.util.Date

object TimeFormatter {

private const val MINUTES_IN_DAY = 1440
private const val MINUTES_IN_HOUR = 60

/**
 * Example: 1565 minutes gives 1 day with 125 left, then 2 hours and 5 minutes, so
 * durationDaysHoursMinutes with 1, 2, 5; a negative input truncates toward zero and yields
 * negative parts.
 */
fun formatDuration(flightDurationMinutes: Int): Text {
    val days = flightDurationMinutes / MINUTES_IN_DAY
    val minutesWithoutDays = flightDurationMinutes - days * MINUTES_IN_DAY
    val hours = minutesWithoutDays / MINUTES_IN_HOUR
    val minutes = minutesWithoutDays - hours * MINUTES_IN_HOUR
    if (days != 0) return buildDurationWithDays(days, hours, minutes)
    return buildDurationHoursMinutes(hours, minutes)
}

fun formatTimeRange(
    firstDate: Date,
    secondDate: Date,
    withSecondSelect: Boolean = true
): String {
    // Only firstDate is formatted; secondDate just decides, by day of month, whether the date is
    // shown, so dates a month apart on the same day count as one day.
    val calendar = Calendar.getInstance()
    calendar.time = firstDate
    val firstDay = calendar.dayOfMonth()
    calendar.time = secondDate
    val secondDay = calendar.dayOfMonth()

    val format =
        if (firstDay != secondDay && withSecondSelect) {
            DateUtils.formatDateWithTime(firstDate)
        } else {
            DateUtils.format(firstDate, "HH:mm")
        }
    return format
}

fun formatTimeRangeResource(
    context: Context,
    dateStart: Date,
    startTime: Float,
    endTime: Float,
    resource: Int,
    showDay: Boolean = true
): String {
    // Offsets are minutes after dateStart rounded to the nearest half hour, so 44 becomes 30 and
    // 50 becomes 60.
    val fromDate = DateUtils.plusMinutes(
        dateStart,
        roundToHalfHour(startTime, TimeRounding.Nearest).toInt()
    )
    val toDate =
        DateUtils.plusMinutes(
            dateStart,
            roundToHalfHour(endTime, TimeRounding.Nearest).toInt()
        )
    return context.getString(
        resource,
        formatTimeRange(fromDate, toDate, showDay)
    )
}

private fun buildDurationWithDays(
    days: Int,
    hours: Int,
    minutes: Int
) =
    when {
        hours != 0 && minutes != 0 ->
            Text.factory.ofResource(
                DialogStrings.durationDaysHoursMinutes,
                Content.factory.ofNumber(days),
                Content.factory.ofNumber(hours),
                Content.factory.ofNumber(minutes)
            )
        hours != 0 ->
            Text.factory.ofResource(
                DialogStrings.durationDaysHours,
                Content.factory.ofNumber(days),
                Content.factory.ofNumber(hours)
            )
        minutes != 0 ->
            Text.factory.ofResource(
                DialogStrings.durationDaysMinutes,
                Content.factory.ofNumber(days),
                Content.factory.ofNumber(minutes)
            )
        else -> Text.factory.ofResource(DialogStrings.durationDays, Content.factory.ofNumber(days))
    }

private fun buildDurationHoursMinutes(
    hours: Int,
    minutes: Int
) =
    when {
        hours != 0 && minutes != 0 -> Text.factory.ofResource(
            DialogStrings.durationHoursMinutes,
            Content.factory.ofNumber(hours),
            Content.factory.ofNumber(minutes)
        )
        hours != 0 -> Text.factory.ofResource(
            DialogStrings.durationHours,
            Content.factory.ofNumber(hours)
        )
        minutes != 0 -> Text.factory.ofResource(
            DialogStrings.durationMinutes,
            Content.factory.ofNumber(minutes)
        )
        else -> Text.factory.ofString("")
    }

fun roundDate(date: Date, type: TimeRounding): Date {
    val calendar = Calendar.getInstance()
    calendar.time = date
    // Only the minute field is rounded and seconds stay; 10:44 rounded Up gets a correction of 16
    // minutes and lands on 11:00.
    val minutes = calendar.minute()
    val correction = roundToHalfHour(minutes.toFloat(), type) - minutes
    return DateUtils.plusMinutes(date, correction.toInt())
}

fun roundToHalfHour(minutes: Float, type: TimeRounding): Float {
    return when (type) {
        TimeRounding.Up -> Math.ceil((minutes / 30f).toDouble())
        TimeRounding.Down -> Math.floor((minutes / 30f).toDouble())
        // rint rounds exact halves to even, so 45 minutes becomes 60 but 15 becomes 0.
        TimeRounding.Nearest -> Math.rint((minutes / 30f).toDouble())
    }.toFloat() * 30f
}
}
