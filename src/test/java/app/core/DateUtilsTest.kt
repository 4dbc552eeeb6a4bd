package app.core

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
        val evening = DateUtils.parseOrNull("2026-03-07 21:45", DateUtils.DATE_FORMAT_SEARCH_TIME)!!

        assertEquals("2026-03-07 00:00:00", DateUtils.formatIsoDateTime(DateUtils.startOfDay(evening)))
    }
}
