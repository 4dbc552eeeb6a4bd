/*
 * Callback with no arguments that asks the promo code presenter to reset the promo code.
 */
package app.ordering.steptwo

import bonus2.PromoCodePresenter

internal class ResetReference(
    private val promoCodePresenter: bonus2.PromoCodePresenter,
) : Function0<Unit> {
    override fun invoke() {
        promoCodePresenter.resetPromoCode()
    }
}
