package app.booking.summary

import app.core.optional.Optional
import app.payment.domain.GetPaymentTypeUseCase
import booking.BookingState
import ru.zenvinex.core.main.model.PaymentType
import we.o_2

internal class PaymentTypeSource(
    private val bookingRepo: BookingState,
) : GetPaymentTypeUseCase {
    /**
     * Exposes the stored payment type string as an Optional PaymentType.
     */
    override fun invoke(): o_2<Optional<PaymentType>> {
        return bookingRepo.paymentType.distinctUntilChanged().map(PaymentTypeMapper.instance::invoke)
    }
}
