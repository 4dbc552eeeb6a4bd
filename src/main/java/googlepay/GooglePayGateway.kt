/*
 * Abstracts Google Pay: check readiness, start a payment, then turn the returned activity result
 * into a GooglePayResult.
 */
package googlepay

import org.json.JSONException
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.mainflow.data.network.model.GooglePayResult
import io.reactivex.Observable

interface GooglePayGateway {

    fun isReadyToPay(): Observable<Boolean>

    /**
     * In the shown implementation, null means an unrelated request.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Any?): GooglePayResult?

    @Throws(JSONException::class)
    fun requestPayment(totalPrice: Price, gateway: String, gatewayMerchantId: String)
}
