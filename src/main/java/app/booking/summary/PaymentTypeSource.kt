/*
 * Exposes the booking state's payment type as an Optional<PaymentType> stream. It skips
 * consecutive repeated values before they are mapped by the shared PaymentTypeMapper.
 */
package app.booking.summary

import app.core.optional.Optional
import app.payment.domain.GetPaymentTypeUseCase
import booking.BookingState
import ru.zenvinex.core.main.model.PaymentType
import io.reactivex.Observable

internal class PaymentTypeSource(
    private val bookingRepo: BookingState,
) : GetPaymentTypeUseCase {
    override fun invoke(): Observable<Optional<PaymentType>> {
        return bookingRepo.paymentType.distinctUntilChanged().map(PaymentTypeMapper.instance::invoke)
    }
}
