package googlepay

import org.json.JSONException
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.mainflow.data.network.model.GooglePayResult
import we.o_2

interface GooglePayGateway {

    fun isReadyToPay(): o_2<Boolean>

    /**
     * Returns null when the result does not belong to a Google Pay request.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Any?): GooglePayResult?

    @Throws(JSONException::class)
    fun requestPayment(totalPrice: Price, gateway: String, gatewayMerchantId: String)
}
