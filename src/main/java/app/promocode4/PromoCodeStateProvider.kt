package app.promocode4

import oy.f_2
import app.promocode3.PromoCode
import io.reactivex.Observable

/**
 * Called like a function; returns the promo code state wrapped in f_2 and Observable.
 */
interface PromoCodeStateProvider {
    operator fun invoke(): Observable<f_2<PromoCode>>
}
