package app.booking.pricing

import ancillary.AirplaneSeatAncillary
import app.booking.order.OrderItem
import app.core.text.Content
import app.core.text.Text
import app.format.PriceFormatter
import resources.StringRes

/**
 * Builds a priced order line for a chosen airplane seat. The free or paid title names the seat
 * type and its seat label, and the price text is the formatted seat price.
 */
class SeatOptionMapper(private val currencyTool: PriceFormatter) {
    private fun priceLabel(seatsProduct: AirplaneSeatAncillary): Text {
        val priceContent = seatsProduct.price
        // Only an amount of exactly 0L picks the free label; any other amount picks the paid one.
        val name = when (priceContent.amount) {
            0L -> StringRes.SEAT_FREE
            else -> StringRes.SEAT_PAID
        }
        // The label joins row and position with no separator, so row 12 and position C give "12C".
        return Text.factory.ofResource(
            name,
            Content.factory.ofString(seatsProduct.seatType.name),
            Content.factory.ofString("${seatsProduct.row}${seatsProduct.position}"),
        )
    }

    fun toSeatOption(
        groupIndex: Int,
        indexInGroup: Int,
        seatsProduct: AirplaneSeatAncillary,
    ): OrderItem.PriceInfo {
        return OrderItem.PriceInfo(
            groupIndex = groupIndex,
            indexInGroup = indexInGroup,
            title = priceLabel(seatsProduct),
            priceText = Text.factory.ofString(currencyTool.formatPrice(seatsProduct.price)),
        )
    }
}
