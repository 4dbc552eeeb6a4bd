package app.fragmentfactory

import androidx.fragment.app.Fragment
import app.device.DeviceInfo
import app.payment6.CommonPaymentRequest
import order2.OrderFragment
import order2.OrderScreenParams

/**
 * Any other type, including null, yields no fragment.
 */
fun createFragment(data: Any?): Fragment? {
    return when (data) {
        is CommonPaymentRequest -> createFragmentFromModel(data)
        is DeviceInfo -> createLegacyFragment(data)
        else -> null
    }
}

private fun createLegacyFragment(p: DeviceInfo): OrderFragment? {
    // The post-sales screen needs a booking token; without one no fragment is made.
    val token = p.bookingToken ?: return null

    return OrderFragment.newInstance(
        screenParams = OrderScreenParams.OblavoParams(
            bookingToken = token,
            oblavoReason = p.oblavoReason,
            source = p.deepLinkSource
        )
    )
}

/**
 * oldPrice receives the price without the promo code applied.
 */
private fun createFragmentFromModel(p: CommonPaymentRequest): OrderFragment {
    return OrderFragment.newInstance(
        screenParams = OrderScreenParams.PaymentParams(
            orderRequest = p.request,
            price = p.price,
            oldPrice = p.priceWithoutPromoCode,
            ticketResponse = p.ticketResponse,
            paymentDetails = p.paymentDetails
        )
    )
}
