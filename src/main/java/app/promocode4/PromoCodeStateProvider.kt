package app.promocode4

import com.gojuno.koptional.Optional
import app.promocode3.PromoCode
import io.reactivex.Observable

/**
 * Called like a function; returns the promo code state wrapped in Optional and Observable.
 */
interface PromoCodeStateProvider {
    operator fun invoke(): Observable<Optional<PromoCode>>
}
