package app.format

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // ZenvinexRuApp is still left out
class AmountFormatterTest {

    @Test
    fun formatsBonusesInTheLanguageOfTheSettings() {
        // OrderSummaryMapper creates it from the localization settings' locale.
        val formatter = AmountFormatter("en")

        assertEquals("1,234.00", formatter.format(1234))
        assertEquals("19.00", formatter.formatWhole(1999))
    }
}
