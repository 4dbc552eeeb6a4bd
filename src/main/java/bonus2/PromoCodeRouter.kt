package bonus2

import we.b_2

/**
 * Opens the promo code screen; the presenter subscribes to the returned value to send the
 * next-step event.
 */
interface PromoCodeRouter {

    fun openPromoCodeRoute(): b_2
}
