/*
 * Converts a payment type string to an Optional by passing the result of PaymentType.fromType to
 * OptionalFactory.of, and exposes one shared instance.
 */
package app.booking.summary

import app.core.optional.Optional
import app.core.optional.OptionalFactory
import ru.zenvinex.core.main.model.PaymentType

internal class PaymentTypeMapper : Function1<String, Optional<PaymentType>> {

    override fun invoke(it: String) = OptionalFactory.of(PaymentType.fromType(it))

    companion object {
        val instance = PaymentTypeMapper()
    }
}
