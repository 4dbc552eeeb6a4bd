/*
 * Formats one or two date intervals into display Text; endDate may be null, and shortMonths
 * defaults to false.
 */
package app.search.filters

import app.core.text.Text
import app.interval.DateInterval

public interface DateFormatter {
    public fun formatDateRange(
        startDate: DateInterval,
        endDate: DateInterval?,
        shortMonths: Boolean = false,
    ): Text

    public fun formatTripDate(tripDate: DateInterval, shortMonths: Boolean = false): Text
}
