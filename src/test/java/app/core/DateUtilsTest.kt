/*
 * Checks DateUtils' ISO parsing and formatting in both directions, startOfDay, and how the day
 * summary follows LocaleHolder's locale.
 */
package app.core

import app.locale.LocaleHolder
import datetime.DateFormats.formatDaySummary
import java.util.Locale
import org.joda.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // ZenvinexRuApp is still left out
class DateUtilsTest {

    @Test
    fun isoDatesGoBothWays() {
        // The !! fails the test at once on a null parse. Formatting as a date-time adds a midnight
        // time, since the parsed date has none.
        val date = DateUtils.parseIsoDate("2026-03-07")!!

        assertEquals("2026-03-07", DateUtils.formatIsoDate(date))
        assertEquals("2026-03-07 00:00:00", DateUtils.formatIsoDateTime(date))
    }

    @Test
    fun aDateInAnotherFormatIsNotAnIsoDate() {
        assertNull(DateUtils.parseIsoDate("07.03.2026"))
    }

    @Test
    fun startOfDayDropsTheTime() {
        // A 21:45 time read with the search-time pattern is cut by startOfDay to midnight of the
        // same day.
        val evening = DateUtils.parseOrNull("2026-03-07 21:45", DateUtils.DATE_FORMAT_SEARCH_TIME)!!

        assertEquals("2026-03-07 00:00:00", DateUtils.formatIsoDateTime(DateUtils.startOfDay(evening)))
    }

    @Test
    fun aDaySummaryCutsTheMonthToThreeLettersInTheAppsLanguage() {
        // The itinerary's and the results rows' dates; LocaleManager sets LocaleHolder's locale.
        val before = LocaleHolder.locale
        try {
            LocaleHolder.locale = Locale("ru")
            // The same day reads with Russian and then English month and weekday abbreviations;
            // only the language changes the text.
            assertEquals("6 сен, вс", LocalDateTime(2026, 9, 6, 10, 0).formatDaySummary())
            LocaleHolder.locale = Locale.ENGLISH
            assertEquals("6 Sep, Sun", LocalDateTime(2026, 9, 6, 10, 0).formatDaySummary())
        } finally {
            // The locale is global, so the old value is restored here even when an assertion
            // fails, leaving other tests unaffected.
            LocaleHolder.locale = before
        }
    }
}
