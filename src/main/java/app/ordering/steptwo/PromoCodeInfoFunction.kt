/*
 * No-argument callback that asks the presenter to navigate to the promo code info.
 */
package app.ordering.steptwo

import bonus2.PromoCodePresenter

class PromoCodeInfoFunction(
    private val promoCodePresenter: PromoCodePresenter,
) : () -> Unit {
    override operator fun invoke() {
        promoCodePresenter.navigateToPromoCodeInfo()
    }
}
