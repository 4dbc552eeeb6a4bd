/*
 * Exposes the TicketStore's observed ticket as promo code state. Consecutive equal emissions are
 * dropped, so subscribers see only changes.
 */
package app.promocode4

import com.gojuno.koptional.Optional
import booking.order.TicketStore
import app.promocode3.PromoCode
import io.reactivex.Observable

internal class StorePromoCodeStateProvider(
    private val promoCodeStore: TicketStore
) : PromoCodeStateProvider {

    override operator fun invoke(): Observable<Optional<PromoCode>> =
        promoCodeStore.observeTicket().distinctUntilChanged()
}
