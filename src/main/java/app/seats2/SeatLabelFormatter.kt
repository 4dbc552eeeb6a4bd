/*
 * Builds a seat label from the seat's label plus either the free-seat text or the formatted price;
 * the free-seat text wins whenever isRequiredFreeSeats is true.
 */
package app.seats2

import android.content.Context
import app.format.PriceFormatter
import app.res2.SeatStrings
import ru.zenvinex.core.main.model.Price
import seatmap.SeatNumber

fun Context.formatSeatLabel(
    currencyTool: PriceFormatter,
    seatNumber: SeatNumber,
    seatPrice: Price,
    isRequiredFreeSeats: Boolean
): String {
    return getString(
        SeatStrings.SEAT_LABEL, seatNumber.label, if (isRequiredFreeSeats) getString(
            SeatStrings.FREE_SEAT
        ) else currencyTool.formatPrice(seatPrice)
    )
}
