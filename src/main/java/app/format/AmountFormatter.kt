/*
 * Formats bonus amounts with the given language's grouping and at least two decimals; formatWhole
 * first drops the last two digits.
 */
package app.format

import java.text.NumberFormat
import java.util.Locale

class AmountFormatter(language: String) {
    private val locale: Locale = Locale(language)
    private val numberFormat: NumberFormat = NumberFormat.getNumberInstance(locale).apply {
        minimumFractionDigits = 2
    }

    fun format(bonuses: Long): String {
        return numberFormat.format(bonuses)
    }

    fun formatWhole(bonuses: Long): String {
        // Integer division truncates, so 1999 becomes 19 and prints as "19.00" in an English
        // locale, since minimum fraction digits stay 2.
        return numberFormat.format(bonuses / MULTIPLIER)
    }

    private companion object {
        const val MULTIPLIER = 100
    }
}
