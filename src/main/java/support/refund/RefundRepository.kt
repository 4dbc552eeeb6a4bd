/*
 * Turns each refund-related action into one RefundApi call, expanding the companion path through
 * HostConfig.provideUrl first. The calculate and auto-refund methods build a
 * RefundBookingAuthRequest from two tokens, while the ticket and void methods forward a request
 * the caller has already built. The Single is returned unchanged, so subscription, threading and
 * error handling stay with the caller.
 */
package support.refund

import net.selberex.HostConfig
import api.response.ApiResponse
import ru.zenvinex.refund.data.network.model.AutoRefundJsonResponse
import ru.zenvinex.refund.data.network.model.CalculateRefundJsonResponse
import ru.zenvinex.refund.data.network.model.ExchangeRequest
import ru.zenvinex.refund.data.network.model.RefundBookingAuthRequest
import ru.zenvinex.refund.data.network.model.RefundRequest
import ru.zenvinex.refund.data.network.model.VoidJsonResponse
import ru.zenvinex.refund.data.network.model.VoidRequest
import io.reactivex.Single

class RefundRepository(
    private val api: RefundApi,
    private val urlProvider: HostConfig,
) {

    /**
     * isCompelled is the third constructor argument here, whereas loadAutoRefund uses the
     * two-argument form and passes no such flag.
     */
    fun loadCalculateRefund(
        authToken: String,
        token: String,
        isCompelled: Boolean,
    ): Single<CalculateRefundJsonResponse> {
        return api.postCalculateRefund(
            urlProvider.provideUrl(RefundApi.BOOKING_CALCULATE_REFUND),
            RefundBookingAuthRequest(authToken, token, isCompelled)
        )
    }

    fun loadAutoRefund(authToken: String, token: String): Single<AutoRefundJsonResponse> =
        api.postAutoRefund(
            urlProvider.provideUrl(RefundApi.BOOKING_EXECUTE_AUTO_REFUND),
            RefundBookingAuthRequest(authToken, token)
        )

    /**
     * Posts to the same create-ticket URL as createRefundTicket; the ExchangeRequest body and the
     * postExchange method are all that differ.
     */
    fun createExchangeTicket(request: ExchangeRequest): Single<ApiResponse> = api.postExchange(
        urlProvider.provideUrl(RefundApi.HELPCENTER_CREATE_TICKET),
        request
    )

    fun createRefundTicket(request: RefundRequest): Single<ApiResponse> = api.postRefund(
        urlProvider.provideUrl(RefundApi.HELPCENTER_CREATE_TICKET),
        request
    )

    /**
     * Unlike ticket creation, a void has its own endpoint and comes back as a typed
     * VoidJsonResponse.
     */
    fun createVoid(request: VoidRequest): Single<VoidJsonResponse> = api.postVoid(
        urlProvider.provideUrl(RefundApi.BOOKING_VOID),
        request
    )
}
