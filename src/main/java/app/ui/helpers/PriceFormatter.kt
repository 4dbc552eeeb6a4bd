/*
 * Formats numbers as text with spaces as thousand separators, returning "0" if formatting throws.
 */
package app.ui.helpers

import java.text.DecimalFormat

object PriceFormatter {

    private fun  formatDecimal(priceAmount: Double): String =
        try {
            val decimalsFormat = DecimalFormat("###,###.##")
            decimalsFormat.format(priceAmount).replace(',', ' ')
        } catch (e: Exception) { "0" }

    /**
     * Spaces and dots both become commas: under comma grouping and dot decimals, 12.5 gives
     * "12,5%".
     */
    fun formatPercent(percent: Double): String =
        (formatDecimal(percent) + "%").replace(Regex("[ .]"), ",")

    fun formatAmount(priceAmount: Long): String = try {
        String.format("%,d", priceAmount).replace(',', ' ')
    } catch (e: Exception) {
        "0"
    }
}
