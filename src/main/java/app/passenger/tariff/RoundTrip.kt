package app.passenger.tariff

import app.booking.model.SeatNumber
import app.carriage.CarriageId

/**
 * Тиpифф обратного билета на круговой маршрут.
 */
data class RoundTrip internal constructor(
    val carriageId: CarriageId,
    val seatNumber: SeatNumber,
) : Tariff
