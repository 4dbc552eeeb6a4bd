package app.core

import java.util.Calendar
import java.util.Date

/**
 * Works on a clone, so the receiver is untouched; a null block returns the plain copy.
 */
fun Calendar.copyApply(block: ((Calendar) -> Unit)?): Calendar =
    clone().let { it as Calendar }.also(block ?: {})

/**
 * Wraps the Date into a Calendar
 */
fun Date?.toCalendar(): Calendar = Calendar.getInstance().apply { this@toCalendar?.let { time = it } }

/**
 * Returns the day of the month for this calendar
 */
fun Calendar.dayOfMonth(): Int = get(Calendar.DAY_OF_MONTH)

/**
 * Returns the minute for this calendar
 */
fun Calendar.minute(): Int = get(Calendar.MINUTE)

/**
 * Returns the month (zero-based) of the year
 */
fun Calendar.month(): Int = get(Calendar.MONTH)

/**
 * Return the year
 */
fun Calendar.year(): Int = get(Calendar.YEAR)

/**
 * Calendar is lenient by default: setDay(32) in January rolls over to February 1.
 */
fun Calendar.setDay(value: Int) = set(Calendar.DAY_OF_MONTH, value)

/**
 * HOUR_OF_DAY uses the 24-hour clock: setHour(13) is 1 PM.
 */
fun Calendar.setHour(value: Int) = set(Calendar.HOUR_OF_DAY, value)

fun Calendar.setMillisecond(value: Int) = set(Calendar.MILLISECOND, value)

fun Calendar.setMinute(value: Int) = set(Calendar.MINUTE, value)

/**
 * Month is zero-based: setMonth(0) is January.
 */
fun Calendar.setMonth(value: Int) = set(Calendar.MONTH, value)

fun Calendar.setSecond(value: Int) = set(Calendar.SECOND, value)
