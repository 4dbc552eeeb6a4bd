/*
 * Turns the insurance state into the summary shown on the booking screen. When nothing is
 * selected, it reports the cheapest personal price as a starting price. Otherwise it reports the
 * total of the selected prices and the traveler count from the booking's search request.
 */
package booking.insurance

import app.format.PriceFormatter
import app.insurance.state.InsuranceState
import booking5.Booking
import isocodes.CurrencyCode
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.sumOrZero
import ru.zenvinex.core.main.model.zero

fun calculateSummary(
    currencyTool: PriceFormatter,
    insurances: InsuranceState,
    booking: Booking
): InsuranceSelection {
    val selected = insurances.insurancesMap
        .filterValues { it.isSelected }
    if (selected.isEmpty()) {
        // For example, prices 300 and 500 with none selected give minPrice 300, and an empty map
        // falls back to zero in the state's currency.
        val minPrice = insurances.insurancesMap.values
            .minOfOrNull { it.personalPrice }
             ?: Price.zero(CurrencyCode.requireValid(insurances.currency))

        return InsuranceSelection.NotSelected(
            minPrice = minPrice,
            formattedMinPrice = currencyTool.formatPrice(minPrice)
        )
    } else {
        val travelers = booking.searchRequestInfo.cyleRixSize
        val totalPrice = selected.values
            .map { it.personalPrice }
            .sumOrZero(CurrencyCode.requireValid(insurances.currency))

        return InsuranceSelection.Selected(
            price = totalPrice,
            formattedPrice = currencyTool.formatPrice(totalPrice),
            passengerCount = travelers.totalSize
        )
    }
}
