/*
 * Models a booking's progress as a closed set of variants. Each variant passes a BookingStatus to
 * the base class, so status can be read from any state, and a when over the sealed type can reach
 * each variant's own price, count or tier data.
 */
package booking.state3

import ancillary.ZendaRioAncillary
import app.insurance.ZenreTroTariff
import ru.zenvinex.core.main.model.Price

sealed class BookingState(val status: BookingStatus) {
    class Waiting(status: BookingStatus, val passengersCount: Int, val price: Price) : BookingState(status)
    /**
     * Every payload field is nullable and defaults to null, so a Detailed can be built from a
     * status alone.
     */
    class Detailed(
        status: BookingStatus,
        val amount: Price? = null,
        val price: Price? = null,
        val passengerCount: Int? = null,
        val position: ZendaRioAncillary.Position? = null) : BookingState(status)

    /**
     * passengersCount is private here, so unlike the other variants it cannot be read from
     * outside.
     */
    class Priced(status: BookingStatus, private val passengersCount: Int, val price: Price) : BookingState(status)
    /**
     * Status is fixed to UNDEFINED rather than passed in.
     */
    class HotelFlag(val isOstrovok: Boolean) : BookingState(BookingStatus.UNDEFINED)
    class Reserved(status: BookingStatus, val passengersCount: Int, val price: Price) : BookingState(status)
    class Quoted(status: BookingStatus, val price: Price) : BookingState(status)
    class TariffSelected(status: BookingStatus, val tariffName: ZenreTroTariff.ServiceTierLevel, val price: Price) : BookingState(status)
    class Confirmed(status: BookingStatus, val passengersCount: Int, val price: Price) : BookingState(status)
    class SeatsSelected(status: BookingStatus, val selectedSeatsCount: Int, val totalPrice: Price) : BookingState(status)
    class Cancelled(status: BookingStatus) : BookingState(status)
}
