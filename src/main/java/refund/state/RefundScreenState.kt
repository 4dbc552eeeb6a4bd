/*
 * Reads refund and exchange availability from BookingActions once, at construction. Most flags can
 * be true only on the REFUND or EXCHANGE screen types. Missing refund data or a missing
 * sub-availability falls back to false. The train-only check is computed on its first read.
 */
package refund.state

import app.refund.model.RefundData
import app.refund.model.TicketRecords
import booking.management.BookingActions
import ru.zenvinex.api.account.model.booking_get.BookingGetResponse
import value.types.TransportType

class RefundScreenState(
    screenType: RefundScreenType,
    interactor: BookingActions,
) {
    private val options: RefundData? = interactor.refundState
    /**
     * orderNumber is taken from the tracker's email, and it is empty when getTracker returns null.
     */
    val orderNumber: String = interactor.getTracker()?.email ?: ""
    val isSplitTicket: Boolean = interactor.isRefundable
    val isRoundTrip: Boolean = interactor.isRoundTrip
    val isAutoRefundEnabled: Boolean = options?.isAutoRefundAvailable ?: false

    val isAutoRefundAvailable: Boolean = when (screenType) {
        RefundScreenType.REFUND -> options?.refundAvailability?.isAutoCompelledAvailable ?: false
        else -> false
    }
    val isCancellable: Boolean = when (screenType) {
        RefundScreenType.REFUND -> options?.refundAvailability?.isAutoVoluntaryAvailable ?: false
        else -> false
    }
    val isPartialRefund: Boolean = when (screenType) {
        RefundScreenType.REFUND -> options?.refundAvailability?.isVoluntaryAvailable ?: false
        RefundScreenType.EXCHANGE -> options?.exchangeAvailability?.isVoluntaryAvailable ?: false
        else -> false
    }

    val isTrainOnly: Boolean
        get() = isTrainOnlyLazy

    private val rules: TicketRecords? = interactor.exchangeOptions

    /**
     * True if any RZD seat in the order is non-refundable. An order that is not a
     * BookingGetResponse gives false.
     */
    val hasNonRefundableRzdSeats: Boolean = (interactor.order as? BookingGetResponse)?.rzdSeats?.any { rzdSeats ->
        rzdSeats.seats.appliedSeating.any { !it.refundable }
    } ?: false

    val isExchangeAvailable: Boolean = when (screenType) {
        RefundScreenType.EXCHANGE -> options?.voidAvailability?.isAvailable ?: false
        else -> false
    }

    /**
     * True only when an order exists and every transport mode is TRAIN. An empty mode map also
     * gives true, because all is true on an empty collection.
     */
    private val isTrainOnlyLazy by lazy {
        interactor.order?.transportModes?.values?.all { it == TransportType.TRAIN } == true
    }
}
