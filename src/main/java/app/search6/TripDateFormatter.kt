/*
 * Turns a single date, a date range or a count of days into localized display text. formatTripDate
 * picks the formatter by the interval's subtype. formatDateRange formats each end through
 * formatTripDate and joins them with a separator chosen from the filter state. The locale is read
 * from the helper on each call, while the date formatters are built once.
 */
package app.search6

import app.core.text.Content
import app.core.text.Modifier
import app.core.text.Text
import app.ext2.LocaleHelper
import app.interval.DateInterval
import app.interval.DateRange
import app.interval.DaysCount
import app.interval.SingleDate
import app.res.DateRangeRes
import app.res.DaysRes
import app.search.filters.DateFormatter
import app.search.filters.FilterStateProvider
import org.joda.time.format.DateTimeFormat
import org.joda.time.LocalDate

internal class TripDateFormatter(
    private val configProvider: FilterStateProvider,
    private val localeDelegate: LocaleHelper,
) : DateFormatter {
    /**
     * Read on each call, so the separator follows the current filter state.
     */
    private fun getDateSeparator(): String = if (configProvider.state.isDefault) ", " else " — "

    /**
     * Joda formatters are immutable and withLocale returns a new one, so these shared instances
     * can be reused.
     */
    private val monthDayFormatter = DateTimeFormat
        .forPattern("d MMMM")

    private val shortMonthDayFormatter = DateTimeFormat
        .forPattern("d MMM")

    // Abbreviated month names may end with a dot, which is dropped
    private fun formatLocalizedDate(date: LocalDate): String = shortMonthDayFormatter
        .withLocale(localeDelegate.getLocale())
        .print(date)!!
        .let { if (it.last() == '.') it.dropLast(1) else it }

    private fun formatRangeDate(tripDate: DateRange, shortMonths: Boolean): Text {
        // Equal ends collapse to a single date that honours shortMonths; otherwise both ends
        // always use short month names.
        if (tripDate.start == tripDate.end) return formatSingleDate(tripDate.start, shortMonths)
        return Text.factory.ofResource(
            DateRangeRes.id,
            Content.factory.ofString(formatLocalizedDate(tripDate.start)),
            Content.factory.ofString(formatLocalizedDate(tripDate.end))
        )
    }

    /**
     * The plural form follows the maximum. For example, a range of 3 to 5 gives "3 — " followed by
     * the text for 5 days, and a range of 4 to 4 gives only the text for 4 days.
     */
    private fun formatDaysRange(tripDate: DaysCount): Text = with(Text.factory) {
        val daysString = Content.factory
        ofQuantity(
            DaysRes.id, tripDate.range.max(),
            daysString.ofNumber(tripDate.range.max()),
        )
            .let { daysText ->
                if (tripDate.range.min() != tripDate.range.max()) {
                    ofString("%s — %s", daysString.ofNumber(tripDate.range.min()), daysString.ofText(daysText, Modifier.WrapModifier))
                } else {
                    daysText
                }
            }
    }

    /**
     * The full month format is printed as is, with no trailing dot removed.
     */
    private fun formatSingleDate(date: LocalDate, shortMonths: Boolean): Text = if (shortMonths) {
        Text.factory.ofString(formatLocalizedDate(date))
    } else {
        Text.factory
            .ofString(
                monthDayFormatter
                    .withLocale(localeDelegate.getLocale())
                    .print(date)!!
            )
    }

    override fun formatDateRange(
        startDate: DateInterval,
        endDate: DateInterval?,
        shortMonths: Boolean
    ): Text = if (endDate == null) {
        formatTripDate(startDate, shortMonths)
    } else {
        Text.factory.ofString(
            "%s${getDateSeparator()}%s",
            Content.factory.ofText(formatTripDate(startDate, shortMonths), Modifier.WrapModifier),
            Content.factory.ofText(formatTripDate(endDate, shortMonths), Modifier.WrapModifier)
        )
    }

    /**
     * Used as an expression with no else branch, so these three types cover every DateInterval
     * subtype.
     */
    override fun formatTripDate(tripDate: DateInterval, shortMonths: Boolean): Text = when (tripDate) {
        is SingleDate -> formatSingleDate(tripDate.date, shortMonths)
        is DateRange -> formatRangeDate(tripDate, shortMonths)
        is DaysCount -> formatDaysRange(tripDate)
    }
}
