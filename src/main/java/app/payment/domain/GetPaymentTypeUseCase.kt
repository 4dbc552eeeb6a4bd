package app.payment.domain

import app.core.optional.Optional
import ru.zenvinex.core.main.model.PaymentType
import we.o_2

/** The booking's chosen payment type, as it changes. */
interface GetPaymentTypeUseCase : () -> o_2<Optional<PaymentType>>
