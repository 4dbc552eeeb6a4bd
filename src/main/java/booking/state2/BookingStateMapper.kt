/*
 * Maps a booking JSON to a VIP price state: it stays Loading until the JSON carries both VIP
 * product and booking info plus a VIP status, and an accepted status becomes Unavailable.
 */
package booking.state2

import isocodes.CurrencyCode
import ru.zenvinex.booking.data.network.model.BookingStateJson
import ru.zenvinex.booking.data.network.model.booking.WithBookingInfoJson
import ru.zenvinex.booking.data.network.model.vip_product.WithVipProductJson
import ru.zenvinex.core.main.model.Price
import vip.PriceState

internal fun toBookingState(json: BookingStateJson): PriceState = json.mapBookingState()

private fun BookingStateJson.mapBookingState(): PriceState {
    val bookingState = this as? WithVipProductJson ?: return PriceState.Loading
    if (bookingState !is WithBookingInfoJson) {
        return PriceState.Loading
    }
    val currency = CurrencyCode(bookingState.currency)
    val vipStatus = bookingState.vipStatus ?: return PriceState.Loading
    return if (vipStatus.accepted) {
        PriceState.Unavailable
    } else {
        // A status not yet accepted is offered at its price in the booking's currency.
        PriceState.Available(Price(vipStatus.price, currency), false)
    }
}
