package googlepay

import android.app.Activity
import appinfo.AppInfo
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import java.lang.ref.WeakReference
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.mainflow.data.network.model.GooglePayResult
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class GooglePayService(
        activity: Activity?,
        appEnvironmentRepository: AppInfo
) : GooglePayGateway {

    private val environmentRepository = appEnvironmentRepository

    /**
     * Held weakly, so requestPayment returns without doing anything once the activity is gone.
     */
    private val activityRef = WeakReference(activity)

    /**
     * Null when no activity is given. readiness then reports false and payment requests do
     * nothing.
     */
    private val paymentsClient: PaymentsClient? = activity?.let { Wallet.getPaymentsClient(activity, Wallet.WalletOptions.Builder().setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION).build()) }

    /**
     * These arrays are shared by every request built here, so they must not be changed after
     * construction.
     */
    private val allowedCardNetworks = JSONArray()
            .put("AMEX")
            .put("DISCOVER")
            .put("JCB")
            .put("MASTERCARD")
            .put("VISA")

    private val allowedAuthMethods = JSONArray()
            .put("PAN_ONLY")
            .put("CRYPTOGRAM_3DS")

    private val merchantInfo = JSONObject()
            .put("merchantName", "Example Merchant")

    override fun isReadyToPay(): Observable<Boolean> {
        return Observable.create { emitter ->
            checkReadyToPay(emitter)
        }
    }

    /**
     * A new parser is created for each result. It keeps no state besides its flag.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Any?): GooglePayResult? =
            GooglePayResultParser(environmentRepository.isTablet).handleResult(requestCode, resultCode, data)

    @Throws(JSONException::class)
    private fun checkReadyToPay(emitter: ObservableEmitter<Boolean>) {
        /**
         * The call to isReadyToPay is asynchronous and returns a Task. We need to provide an
         * OnCompleteListener to be triggered when the result of the call is known.
         */
        val request = IsReadyToPayRequest.fromJson(isReadyToPayRequest().toString())
        val task = paymentsClient?.isReadyToPay(request)?.addOnCompleteListener { task ->
            onReadyToPayComplete(emitter, task)
        }

        // A null task means there is no payments client, so false is emitted at once. Otherwise
        // the listener emits the result.
        if (task == null) {
            emitter.onNext(false)
        }
    }

    private fun onReadyToPayComplete(emitter: ObservableEmitter<Boolean>, task: Task<Boolean?>) {
        try {
            // getResult rethrows an API failure as ApiException. A null result counts as not
            // ready.
            val result = task.getResult(ApiException::class.java)
            emitter.onNext(result == true)
        } catch (exception: ApiException) {
            exception.printStackTrace()
            emitter.onNext(false)
        }
    }

    /**
     * Describe your app's support for the CARD payment method.
     *
     *
     * The provided properties are applicable to both an IsReadyToPayRequest and a
     * PaymentDataRequest.
     *
     * @return A CARD PaymentMethod object describing accepted cards.
     * @throws JSONException
     */
    @Throws(JSONException::class)
    private fun cardPaymentMethod(): JSONObject {
        // A new object is built on every call, so the tokenization added by
        // cardPaymentMethodWithTokenization never reaches the readiness request.
        val cardPaymentMethod = JSONObject().put("type", "CARD")

        cardPaymentMethod.put(
                "parameters", JSONObject()
                .put("allowedAuthMethods", allowedAuthMethods)
                .put("allowedCardNetworks", allowedCardNetworks)
        )

        return cardPaymentMethod
    }

    @Throws(JSONException::class)
    private fun baseRequest(): JSONObject {
        // Google Pay API version 2.0.
        return JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0)
    }

    /**
     * Provide Google Pay API with a payment amount, currency, and amount status.
     *
     * @return information about the requested payment.
     * @throws JSONException
     */
    @Throws(JSONException::class)
    private fun transactionInfo(totalPriceAmount: Long): JSONObject {
        // The amount is a Long written as a string with no fractional part. For example, 1500
        // becomes "1500". The currency is always RUB.
        return JSONObject()
                .put("totalPrice", "$totalPriceAmount")
                .put("totalPriceStatus", "FINAL")
                .put("currencyCode", "RUB")
    }

    /**
     * Provide the payment gateway tokenization specification.
     *
     * @return the gateway JSON object.
     * @throws JSONException
     */
    @Throws(JSONException::class)
    private fun tokenizationSpecification(gateway: String, gatewayMerchantId: String): JSONObject {
        return JSONObject()
                .put("type", "PAYMENT_GATEWAY")
                .put(
                        "parameters", JSONObject()
                        .put("gateway", gateway)
                        .put("gatewayMerchantId", gatewayMerchantId))
    }

    /**
     * Describes the CARD payment method together with its tokenization specification.
     *
     * @return payment method for PaymentDataRequest.
     * @throws JSONException
     */
    @Throws(JSONException::class)
    private fun cardPaymentMethodWithTokenization(gateway: String, gatewayMerchantId: String): JSONObject {
        return cardPaymentMethod()
                .put("tokenizationSpecification", tokenizationSpecification(gateway, gatewayMerchantId))
    }

    /**
     * Creates an instance of IsReadyToPayRequest that can be used to determine if the user
     * is ready to make a payment.
     *
     * @return isReadyToPayRequest Used to determine if a viewer is eligible to pay using Google Pay.
     * @throws JSONException
     */
    @Throws(JSONException::class)
    private fun isReadyToPayRequest(): JSONObject {
        // The readiness request carries card methods without tokenization. No gateway is known at
        // that point.
        return baseRequest().put("allowedPaymentMethods", JSONArray().put(cardPaymentMethod()))
    }

    /**
     * Builds the PaymentDataRequest JSON for the given amount, gateway and merchant information.
     *
     * @return the payment data request.
     * @throws JSONException
     */
    @Throws(JSONException::class)
    private fun buildPaymentRequest(
            totalPriceAmount: Long,
            gateway: String,
            gatewayMerchantId: String
    ): JSONObject {
        return baseRequest()
                .put("allowedPaymentMethods", JSONArray().put(cardPaymentMethodWithTokenization(gateway, gatewayMerchantId)))
                .put("transactionInfo", transactionInfo(totalPriceAmount))
                .put("merchantInfo", merchantInfo)
    }

    @Throws(JSONException::class)
    override fun requestPayment(totalPrice: Price, gateway: String, gatewayMerchantId: String) {
        // The request is built before the activity is checked, so a JSONException still propagates
        // when the activity is gone.
        val request = buildPaymentRequest(totalPrice.amount, gateway, gatewayMerchantId)
        val paymentDataRequestJson = request.toString()
        val activity = activityRef.get()
        val paymentDataRequest = PaymentDataRequest.fromJson(paymentDataRequestJson)
        // Returns silently, with no result delivered, when the activity was collected or the
        // request could not be parsed.
        if (activity == null || paymentDataRequest == null) return

        val client = paymentsClient ?: return
        val future = client.loadPaymentData(paymentDataRequest)

        // The result comes back to the activity with request code 777, which GooglePayResultParser
        // requires.
        AutoResolveHelper.resolveTask(future, activity, 777)
    }
}
