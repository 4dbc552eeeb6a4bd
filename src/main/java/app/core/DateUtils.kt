/*
 * Gathers date helpers: SimpleDateFormat patterns, parsing and formatting, Calendar arithmetic,
 * range checks and start-of-day normalisation. Parsing and formatting build a new SimpleDateFormat
 * on every call, using LocaleHolder.locale by default, so month and weekday names follow that
 * locale. Calendar.getInstance() uses the device default time zone, so "today", midnight and day
 * comparisons are all in local time. The functions at the bottom forward to the extensions so that
 * callers can pass the receiver as an ordinary argument.
 */
package app.core

import app.locale.LocaleHolder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.ceil

object DateUtils {

    const val DATE_FORMAT_LLLL = "LLLL"

    const val STANDARD_DATE_FORMAT = "yyyy-MM-dd"

    const val STANDARD_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"

    const val DATE_FORMAT_TIME = "HH:mm"

    const val DATE_FORMAT_D_MMMM = "d MMMM"

    const val DATE_FORMAT_WITH_DAY_OF_WEEK = "$DATE_FORMAT_D_MMMM, EEEE"

    const val DATE_FORMAT_TWO_SYMBOL_MONTH = "MM"

    const val DATE_FORMAT_TWO_SYMBOL_DAY = "dd"

    const val DATE_FORMAT_SEARCH_TIME = "yyyy-MM-dd HH:mm"

    const val DATE_FORMAT_YEAR = "yyyy"

    const val DATE_FORMAT_SUNKALK = "yyyy-MM-dd'T'HH:mm:ssZZZZZ"

    const val DATE_FORMAT_SEARCH_RESPONSE = "yyyy-MM-dd'T'HH:mm:ssZZZZZ"

    const val DATE_FORMAT_SEARCH_RESPONSE_BONUSES_NEW = "yyyy-MM-dd'T'HH:mm:ssZZZZZ"

    const val DATE_FORMAT_SEARCH_RESPONSE_BONUSES = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ"

    /**
     * The 'Z' here is a quoted literal, not a zone field, so parsing reads no offset and takes the
     * time in the formatter's default zone.
     */
    const val DATE_FORMAT_SEARCH_RESPONSE_SMALL = "yyyy-MM-dd'T'HH:mm:ss'Z'"

    const val DATE_FORMAT_DOCUMENT_BIRTHDATE = "dd.MM.yyyy"

    const val DATE_FORMAT_BIRTHDAY_LONG= "dd MMMM yyyy"

    const val DATE_FORMAT_BIRTHDAY= "dd MMM yyyy"

    const val DATE_FORMAT_D_MMM= "d MMM"

    const val DATE_FORMAT_BONUSES = "d MMMM yyyy"

    const val DATE_FORMAT_NOTEBOOK = "d MMM yyyy"

    const val DATE_FORMAT_DEFAULT = "d MMMM yyyy"

    fun getTimeZoneOffsetMinutes(): Long {
        val tz = Calendar.getInstance()
        // ZONE_OFFSET plus DST_OFFSET gives the current total offset from UTC. For example, UTC+3
        // with no daylight saving is 10,800,000 ms, which comes out as 180.
        return TimeUnit.MILLISECONDS.toMinutes((tz.get(Calendar.ZONE_OFFSET) + tz.get(Calendar.DST_OFFSET)).toLong())
    }

    fun Date.plusDays(days: Int): Date {
        return addTime(Calendar.DATE, days)
    }

    fun Date.plusMonths(months: Int): Date {
        return addTime(Calendar.MONTH, months)
    }

    fun Date.plusMinutes(minutes: Int): Date {
        return addTime(Calendar.MINUTE, minutes)
    }

    fun Date.plusSeconds(seconds: Int): Date {
        return addTime(Calendar.SECOND, seconds)
    }

    /**
     * Works on a Calendar loaded from the receiver and returns a new Date. Calendar.add carries
     * into larger fields, and for MONTH it clamps the day, so adding one month to January 31 gives
     * the last day of February.
     */
    private fun Date.addTime(timeType: Int, amount: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = this
        calendar.add(timeType, amount)
        return calendar.time
    }

    fun Date.startOfDay() = this.toCalendar().copyApply {
        it.setHour(0)
        it.setMinute(0)
        it.setSecond(0)
        it.setMillisecond(0)
    }.time

    /**
     * Returns null instead of throwing when the text does not match fromFormat.
     */
    fun String.convertDateFormat(fromFormat: String, toFormat: String): String? {
        return parseOrNull(fromFormat)?.format(toFormat)
    }

    /**
     * @param dateInMillis - если дата не передана - используется более поздняя из сегодняшней даты и [this];
     * если передана устаревшая дата - используется сегодняшняя
     * @param onOutdated - вызван если передана устаревшая дата
     */
    fun Date.resolveDate(dateInMillis: Long?, onOutdated: (() -> Unit)?): Date {
        // When a date is given and it is later than today's midnight, the result carries exactly
        // that millisecond value and is not rounded to a day. Otherwise onOutdated runs and
        // today's midnight is returned, and a value equal to midnight also counts as outdated.
        dateInMillis?.let {
            val startOfDay = calendarAtStartOfDay().time
            if (startOfDay.time < dateInMillis) {
                startOfDay.time = dateInMillis
            } else {
                onOutdated?.invoke()
            }
            return startOfDay
        }
        // Keeps the receiver only when it is later than today's midnight, so a receiver from
        // yesterday comes back as today at 00:00.
        val startOfDay = calendarAtStartOfDay().time
        return startOfDay.takeIf { startOfDay >= this } ?: this
    }

    /**
     * The result is positive when firstDate is later, and two times 90 seconds apart give 1.5. A
     * null argument gives 0.0, the same as two equal times.
     */
    fun minutesBetween(firstDate: Date?, secondDate: Date?): Double {
        if (firstDate == null) return 0.0
        if (secondDate == null) return 0.0
        val millsInMinute = 60000
        val difference = firstDate.time - secondDate.time
        return difference / millsInMinute.toDouble()
    }

    fun now(): Date = Date()

    /**
     * Only ParseException is caught. A malformed pattern makes the SimpleDateFormat constructor
     * throw IllegalArgumentException, and that exception still propagates.
     */
    fun String.parseOrNull(format: String): Date? {
        return try {
            parse2(format)
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * SimpleDateFormat is lenient by default and parses from the start of the text, ignoring
     * anything after the match. As a result, month 13 rolls into January of the next year rather
     * than failing.
     */
    fun String.parse2(format: String, locale: Locale = LocaleHolder.locale): Date {
        return SimpleDateFormat(format, locale).parse(this)
    }

    fun String.parseIsoDate(): Date? = parseOrNull(STANDARD_DATE_FORMAT)
    fun String.parseIsoDateOrThrow(): Date = parse2(STANDARD_DATE_FORMAT)

    fun Date.format(format: String, locale: Locale = LocaleHolder.locale): String {
        return SimpleDateFormat(format, locale).format(this)
    }

    fun Date.formatIsoDate() = format(STANDARD_DATE_FORMAT)

    fun Date.formatIsoDateTime() = format(STANDARD_DATE_TIME_FORMAT)

    fun Date.formatTime() = format(DATE_FORMAT_TIME)

    /**
     * Writes the day with no leading zero, then the month abbreviation cut to three characters.
     */
    fun Date.formatDayAndMonth(locale: Locale = LocaleHolder.locale): String {
        return "${format("d", locale)} ${formatMonthShort(locale)}"
    }

    fun Date.formatTimeAndDay(locale: Locale = LocaleHolder.locale): String {
        return format("HH:mm, ", locale) + formatDayAndMonth(locale)
    }

    fun Date.formatDateWithTime(): String {
        return formatDayAndMonth() + format(", HH:mm")
    }

    fun String.formatIsoDateAsDayMonthYear(): String? {
        return parseIsoDate()?.formatDayMonthYear()
    }

    fun Date.formatDayMonthYear(): String {
        return formatDayAndMonth() + format(" yyyy")
    }

    /**
     * An abbreviation longer than three characters, such as a four-character form ending in a dot,
     * keeps only its first three characters.
     */
    fun Date.formatMonthShort(locale: Locale): String {
        val formatted = format("MMM", locale)
        return if (formatted.length > 3) formatted.substring(0, 3) else formatted
    }

    /**
     * A null time means now. Using HOUR_OF_DAY clears the time regardless of AM or PM, and the
     * Calendar is returned so that callers can keep adjusting it.
     */
    fun calendarAtStartOfDay(time: Date? = null): Calendar {
        val calendar = Calendar.getInstance()
        time?.let { calendar.time = it }
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar
    }

    fun today(): Date {
        return calendarAtStartOfDay().time
    }

    /**
     * Проверяет, раньше ли каленларная дата [this] календарной даты [date]
     *
     * @param inclusive - считать ли подходящим тот же календарный день
     */
    fun Date.isBeforeDay(date: Date, inclusive: Boolean = false): Boolean {
        val calendar = Calendar.getInstance().also {
            it.time = this
        }
        val arg = Calendar.getInstance().also {
            it.time = date
        }
        // Returns true when both dates are in the same year and the receiver has a smaller
        // day-of-year, or when the receiver's year is smaller. inclusive adds one to the other
        // day, so day 40 against day 40 is false, or true when inclusive is set.
        return (calendar[Calendar.YEAR] == arg[Calendar.YEAR] && calendar[Calendar.DAY_OF_YEAR] < arg[Calendar.DAY_OF_YEAR] + if (inclusive) 1 else 0) || calendar[Calendar.YEAR] < arg[Calendar.YEAR]
    }

    /**
     * Truncates the absolute difference to whole days and adds one, so both ends count: 0 ms gives
     * 1 and 36 hours gives 2. The order of start and end does not matter, and a null end gives 0.
     */
    fun daysBetween(start: Date, end: Date?): Int {
        return end?.let {
            val delta = (end.time - start.time)
            TimeUnit.DAYS.convert(abs(delta), TimeUnit.MILLISECONDS).toInt() + 1
        } ?: 0
    }

    /**
     * A null on either bound yields null rather than being treated as an open end.
     */
    fun Date.isBetweenInclusive(start: Date?, end: Date?): Boolean? {
        val afterStart = isAfterOrEqualNullable(start) ?: return null
        val beforeEnd = isBeforeOrEqualNullable(end) ?: return null
        return afterStart && beforeEnd
    }

    fun Date.isBetweenExclusive(start: Date?, end: Date?): Boolean? {
        val afterStart = isAfterNullable(start) ?: return null
        val beforeEnd = isBeforeNullable(end) ?: return null
        return afterStart && beforeEnd
    }

    fun Date.isAfterOrEqualNullable(other: Date?): Boolean? {
        return other?.let { this.time >= other.time }
    }

    fun Date.isAfterNullable(other: Date?): Boolean? {
        return other?.let { this.time > other.time }
    }

    fun Date.isBeforeOrEqualNullable(other: Date?): Boolean? {
        return other?.let { this.time <= other.time }
    }

    fun Date.isBeforeNullable(other: Date?): Boolean? {
        return other?.let { this.time < other.time }
    }

    infix fun Date.isBefore(other: Date): Boolean = this.time < other.time

    /**
     * При необходимости сдвигает промежуток на одну или несколько недель вперед,
     * чтобы [dateTo] не был раньше сегодняшнего дня.
     */
    fun normalizeRange(dateTo: Date, dateBack: Date?): Pair<Date, Date?> {
        val startOfToday = calendarAtStartOfDay().timeInMillis
        if (dateTo.time < startOfToday) {
            // 6.048E8 ms is one week (7 × 86,400,000), and ceil rounds up so that dateTo lands on
            // or after today's midnight. For example, dateTo 10 days back gives ceil(1.43) = 2
            // weeks. Both dates move by the same number of weeks, which keeps the gap between
            // them.
            val requiredWeek = ceil((startOfToday - dateTo.time).toDouble() / 6.048E8).toInt()
            val dateToQ1 = Calendar.getInstance()
                .also {
                    it.time = dateTo
                    it.add(Calendar.WEEK_OF_YEAR, requiredWeek)
                }.time
            val dateBackQ1 = dateBack?.let {
                Calendar.getInstance()
                    .also {
                        it.time = dateBack
                        it.add(Calendar.WEEK_OF_YEAR, requiredWeek)
                    }.time
            }
            return dateToQ1 to dateBackQ1
        }
        return dateTo to dateBack
    }

    fun randomUpcomingDate(): Date {
        val rangeDays = 3
        // nextInt(rangeDays + 1) picks from 0 to 3 inclusive, so the result is local midnight of
        // today or of one of the next three days.
        val requiredDateQ2 = Random().nextInt(rangeDays + 1).toLong()
            .let {
                System.currentTimeMillis() + TimeUnit.DAYS.toMillis(it)
            }
            .let {
                DateUtils.calendarAtStartOfDay(Date(it))
            }
        return requiredDateQ2.time
    }

    // The extensions above, for callers that pass the receiver as the first argument.
    @JvmName("formatIsoDateOf") fun formatIsoDate(date: Date) = date.formatIsoDate()
    @JvmName("formatIsoDateTimeOf") fun formatIsoDateTime(date: Date) = date.formatIsoDateTime()
    @JvmName("formatTimeOf") fun formatTime(date: Date) = date.formatTime()
    @JvmName("formatDayAndMonthOf") fun formatDayAndMonth(date: Date) = date.formatDayAndMonth()
    @JvmName("formatDateWithTimeOf") fun formatDateWithTime(date: Date) = date.formatDateWithTime()
    @JvmName("formatIsoDateAsDayMonthYearOf") fun formatIsoDateAsDayMonthYear(text: String) = text.formatIsoDateAsDayMonthYear()
    @JvmName("formatOf") fun format(date: Date, format: String) = date.format(format)
    /**
     * Unlike format, this defaults to yyyy-MM-dd when no pattern is passed.
     */
    fun formatDate(date: Date, format: String = STANDARD_DATE_FORMAT) = date.format(format)
    fun formatShortDate(date: Date) = date.format(DATE_FORMAT_D_MMM)
    fun formatYear(date: Date) = date.format("yyyy")
    @JvmName("parseIsoDateOf") fun parseIsoDate(text: String) = text.parseIsoDate()
    @JvmName("parseIsoDateOrThrowOf") fun parseIsoDateOrThrow(text: String) = text.parseIsoDateOrThrow()
    @JvmName("parseOrNullOf") fun parseOrNull(text: String, format: String) = text.parseOrNull(format)
    @JvmName("plusMinutesOf") fun plusMinutes(date: Date, minutes: Int) = date.plusMinutes(minutes)
    @JvmName("plusDaysOf") fun plusDays(date: Date, days: Int) = date.plusDays(days)
    @JvmName("plusMonthsOf") fun plusMonths(date: Date, months: Int) = date.plusMonths(months)
    @JvmName("startOfDayOf") fun startOfDay(date: Date) = date.startOfDay()
    @JvmName("isBeforeDayOf") fun isBeforeDay(date: Date, other: Date, inclusive: Boolean = false) = date.isBeforeDay(other, inclusive)
    @JvmName("isBetweenInclusiveOf") fun isBetweenInclusive(date: Date, start: Date?, end: Date?) = date.isBetweenInclusive(start, end)
}
