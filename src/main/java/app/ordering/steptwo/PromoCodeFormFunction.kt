/*
 * No-argument callback that starts promo code editing on the injected presenter.
 */
package app.ordering.steptwo

import bonus2.PromoCodePresenter

class PromoCodeFormFunction(
    private val promoCodePresenter: PromoCodePresenter,
) : () -> Unit {
    override operator fun invoke() {
        promoCodePresenter.startPromoCodeEdit()
    }
}
