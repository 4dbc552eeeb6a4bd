package app.payment.domain

import app.core.optional.Optional
import ru.zenvinex.core.main.model.PaymentType
import io.reactivex.Observable

/** The booking's chosen payment type, as it changes. */
interface GetPaymentTypeUseCase : () -> Observable<Optional<PaymentType>>
