/*
 * Saves the passenger set first and the token second, each to its own sink; if the first save
 * throws, the token is not saved.
 */
package app.cart

import order.results.SelectedItemsSink
import order.results.TokenSink

internal class CheckinHandlerImpl(
    private val ancTokenRepo: TokenSink,
    private val passengerInfoRepo: SelectedItemsSink,
) : CheckinHandler {

    override fun handle(params: CheckinParams) {
        passengerInfoRepo.storeSelected(params.passengers)
        ancTokenRepo.saveToken(params.ancToken)
    }
}
