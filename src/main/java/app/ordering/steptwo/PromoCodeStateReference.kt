/*
 * Callback that pushes each new PromoCodeViewState into the PromoCodeView by assigning it to the
 * view's state property.
 */
package app.ordering.steptwo

import ru.zenvinex.mainflow.step2.promocode.view.PromoCodeView
import ru.zenvinex.mainflow.step2.promocode.view.PromoCodeViewState

internal class PromoCodeStateReference(
    private val promoCodeView: PromoCodeView,
) : Function1<PromoCodeViewState, Unit> {
    override fun invoke(promoCodeState: PromoCodeViewState) {
        promoCodeView.state = promoCodeState
    }
}
