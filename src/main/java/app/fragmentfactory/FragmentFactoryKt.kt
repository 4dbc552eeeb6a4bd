/*
 * Turns an untyped screen argument into an OrderFragment. A CommonPaymentRequest becomes payment
 * parameters, and an OrderArgs with a booking token becomes OblavoParams. Any other value,
 * including null, yields no fragment.
 */
package app.fragmentfactory

import androidx.fragment.app.Fragment
import screenargs.OrderArgs
import app.payment6.CommonPaymentRequest
import order2.OrderFragment
import order2.OrderScreenParams

fun createFragment(data: Any?): Fragment? {
    return when (data) {
        is CommonPaymentRequest -> createFragmentFromModel(data)
        is OrderArgs -> createLegacyFragment(data)
        else -> null
    }
}

private fun createLegacyFragment(p: OrderArgs): OrderFragment? {
    // Without a booking token there is no order to open, so the caller gets null, the same as for
    // an unrecognised argument.
    val token = p.bookingToken ?: return null

    return OrderFragment.newInstance(
        OrderScreenParams.OblavoParams(
            bookingToken = token.value,
            oblavoReason = p.oblavoReason,
            deepLinkSource = p.deepLinkSource
        )
    )
}

private fun createFragmentFromModel(p: CommonPaymentRequest): OrderFragment {
    return OrderFragment.newInstance(
        OrderScreenParams.PaymentParams(
            request = p.request,
            totalPrice = p.price,
            totalPriceNoPromoCode = p.priceWithoutPromoCode,
            order = p.ticketResponse,
            paymentDetails = p.paymentDetails
        )
    )
}
