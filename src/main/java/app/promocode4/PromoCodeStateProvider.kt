package app.promocode4

import oy.f_2
import app.promocode3.PromoCode
import we.o_2

/**
 * Called like a function; returns the promo code state wrapped in f_2 and o_2.
 */
interface PromoCodeStateProvider {
    operator fun invoke(): o_2<f_2<PromoCode>>
}
