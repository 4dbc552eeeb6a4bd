/*
 * Tests three price texts the app's formatters build: AmountFormatter's numbers in a settings
 * language, RubPriceFormatter's euro-to-rouble rate, and TariffOptionMapper2's refund rows. Each
 * test builds its collaborators inline as small objects and resolves text against the test
 * application before checking it.
 */
package app.format

import app.avia.fare.TariffOptionMapper2
import app.avia.model.AviaFareId
import app.booking.pricing.RubPriceFormatter
import app.currency.CurrencySign
import app.currency.CurrencySignMapper
import app.currency.CurrencyVisiblePredicate
import app.locale2.Language
import app.localization2.LocalizationSettingProvider
import app.search.state.Fare
import app.search.state.FareAvailability
import app.search.state.SearchState
import isocodes.CountryCode
import isocodes.CurrencyCode
import localization.LocalizationState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.zenvinex.core.main.model.Price
import text.asText
import kotlin.time.Duration.Companion.minutes

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // ZenvinexRuApp is still left out
class AmountFormatterTest {

    @Test
    fun formatsBonusesInTheLanguageOfTheSettings() {
        // OrderSummaryMapper creates it from the localization settings' locale.
        val formatter = AmountFormatter("en")

        // In en, 1234 shows a grouping comma and two decimals, while formatWhole renders 1999 as
        // 19.00, so its last two digits do not show.
        assertEquals("1,234.00", formatter.format(1234))
        assertEquals("19.00", formatter.formatWhole(1999))
    }

    @Test
    fun aEuroTotalShowsTheRateOfOneEuroInRoubles() {
        // The order's payment card under its euro total, in Russian: 1 euro at the order's rate of 90.5 roubles.
        val russian = object : LocalizationSettingProvider {
            override fun invoke() = LocalizationState(Language.RUSSIAN, CountryCode("RU"), CurrencyCode("RUB"))
        }
        // The predicate answers true for every code, and each sign is just the code itself, so the
        // Russian settings alone shape the number.
        val cents = object : CurrencyVisiblePredicate { override fun invoke(code: CurrencyCode) = true }
        val signs = object : CurrencySignMapper { override fun invoke(code: CurrencyCode) = CurrencySign(code.getCode()) }
        val text = RubPriceFormatter(CurrencyPriceFormatter(russian, cents, signs), russian).formatConvertedPrice("EUR", 90.5)

        val shown = text.asText(RuntimeEnvironment.getApplication())
        // Russian uses a decimal comma, so the rate 90.5 appears as 90,50. The whole shown text
        // serves as the failure message.
        assertTrue(shown, shown.contains("90,50"))
    }

    @Test
    fun aRefundWithATimeLimitNamesMoreThanOnItsFirstRowAndLessThanOnItsSecond() {
        val rub = Price(100, CurrencyCode("RUB"))
        // A single 90-minute range with FREE and PAID availabilities produces the two refund rows
        // checked below.
        val fare = Fare(AviaFareId("flex"), "Flex", Fare.FarePrices(rub, rub, rub), null, null,
            listOf(SearchState.RangeState(90.minutes, FareAvailability.FREE, FareAvailability.PAID)), null)

        val rows = TariffOptionMapper2().toOptions(fare).map { it.optionName.asText(RuntimeEnvironment.getApplication()) }

        // rows[0] and rows[1] must both exist, so the fare must yield at least two options. The
        // list itself serves as the failure message.
        assertTrue(rows.toString(), rows[0].contains("Returnable More than in min"))
        assertTrue(rows.toString(), rows[1].contains("Returnable Less than in min"))
    }
}
