/*
 * String callback that passes each value unchanged to the presenter's promo code input setter.
 */
package app.ordering.steptwo

import bonus2.PromoCodePresenter

class PromoCodeSetterFunction(
    private val promoCodePresenter: PromoCodePresenter,
) : (String) -> Unit {
    override operator fun invoke(value: String) {
        promoCodePresenter.setPromoCodeInput(value)
    }
}
