/*
 * Turns a Price held in minor units into a currency string for the current app language.
 * formatAmount and formatPrice both end in formatPriceValue. That method asks the injected
 * predicate whether the currency shows cents and looks up its sign. It then builds a fresh
 * DecimalFormat with that sign, converts the amount to major units, and inserts a space after an
 * AED sign. Nothing is cached, so each call reads the language setting again.
 */
package app.format

import app.currency.CurrencySignMapper
import app.currency.CurrencyVisiblePredicate
import app.localization2.LocalizationSettingProvider
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToLong
import ru.zenvinex.core.main.model.Price
import isocodes.CurrencyCode

class CurrencyPriceFormatter(
    private val getLocalizationStateUseCase: LocalizationSettingProvider,
    private val isNeedCentUseCase: CurrencyVisiblePredicate,
    private val getCurrencySignByCodeUseCase: CurrencySignMapper,
) : PriceFormatter {

    /**
     * Отделяет знак дирхама от суммы пробелом
     */
    private fun normalizeDirhamSign(formattedPrice: String): String {
        return if (formattedPrice.contains(DIRHAMS_SIGN)) {
            formattedPrice.replace(DIRHAMS_SIGN, "$DIRHAMS_SIGN ")
        } else {
            formattedPrice
        }
    }

    private fun getNumberFormat(
        currencySign: String,
        showCentByConfig: Boolean,
        showCents: Boolean,
    ): NumberFormat {
        // Cents appear when either the currency config or the caller asks; otherwise the minimum
        // is 0, and whole Long amounts print without decimals.
        val fractionDigits = if (showCentByConfig || showCents) 2 else 0
        return createCurrencyFormat(currencySign, fractionDigits)
    }

    private fun createCurrencyFormat(currencySign: String, minFractionDigits: Int): DecimalFormat {
        // The locale comes from the language code alone, so grouping and symbol placement follow
        // the language with no country part.
        val locale = Locale(getLocalizationStateUseCase().language.code)
        val currencyFormat = NumberFormat.getCurrencyInstance(locale) as DecimalFormat
        val symbols = DecimalFormatSymbols(locale).apply {
            this.currencySymbol = currencySign
        }

        return currencyFormat.apply {
            maximumFractionDigits = 2
            minimumFractionDigits = minFractionDigits
            // Replacing the symbols makes the output show the mapped sign rather than the locale's
            // own default currency symbol.
            decimalFormatSymbols = symbols
        }
    }

    private fun formatPriceValue(price: Price, toRoundValue: Boolean, forceShowCents: Boolean): String {
        val showCentByConfig = isNeedCentUseCase(price.currency)
        val currencySign = getCurrencySignByCodeUseCase(price.currency).sign
        val numberFormat = getNumberFormat(
            currencySign = currencySign,
            showCentByConfig = showCentByConfig,
            showCents = forceShowCents,
        )
        // Forced cents always divide by 100 as a double and ignore toRoundValue, so 1999 gives
        // 19.99.
        val amount = when {
            forceShowCents -> price.amount.toDoubleAmount()
            else -> price.toDisplayAmount(showCentByConfig, toRoundValue)
        }
        return normalizeDirhamSign(numberFormat.format(amount))
    }

    private fun Number.toMajorUnits(toRoundValue: Boolean): Long {
        return when {
            // With rounding, 1950 gives 19.5, which rounds to 20; without it, integer division
            // truncates 1950 to 19.
            toRoundValue -> (toDouble() / 100).roundToLong()
            else -> toLong() / 100
        }
    }

    private fun Price.toDisplayAmount(showCentByConfig: Boolean, toRoundValue: Boolean): Number = when {
        showCentByConfig -> amount.toDoubleAmount()
        else -> amount.toMajorUnits(toRoundValue)
    }

    /**
     * Converts minor units to a fraction in double precision: 1999 becomes 19.99.
     */
    private fun Number.toDoubleAmount(): Double = toDouble() / 100


    /**
     * Uses the interface defaults, so there is no rounding or forced cents; cents show only when
     * the currency's config asks for them.
     */
    override fun formatAmount(amount: Long, currencyCode: String): String {
        return formatPrice(Price(amount, CurrencyCode(currencyCode)))
    }

    override fun formatPrice(price: Price, toRoundValue: Boolean, forceShowCents: Boolean): String {
        return formatPriceValue(price, toRoundValue, forceShowCents)
    }

    private companion object {
        const val DIRHAMS_SIGN = "AED"
    }
}
