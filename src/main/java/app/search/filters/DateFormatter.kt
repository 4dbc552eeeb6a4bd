package app.search.filters

import app.core.text.Text
import app.interval.DateInterval

public interface DateFormatter {
    /**
     * endDate is optional; shortMonths defaults to false in both overloads.
     */
    public operator fun invoke(
        startDate: DateInterval,
        endDate: DateInterval?,
        shortMonths: Boolean = false,
    ): Text

    public operator fun invoke(tripDate: DateInterval, shortMonths: Boolean = false): Text
}
