package app.promocode4

import we.b_2

interface PromoCodeApplier {
    /**
     * Applies the promo code text to the booking from the repository.
     */
    fun apply(promoCodeText: String): b_2
}
