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
import we.v_2

class RefundRepository(
    private val api: RefundApi,
    private val urlProvider: HostConfig,
) {

    /**
     * isCompelled goes in as the third request argument. loadAutoRefund never sets it.
     */
    fun loadCalculateRefund(
        authToken: String,
        token: String,
        isCompelled: Boolean,
    ): v_2<CalculateRefundJsonResponse> {
        return api.postCalculateRefund(
            urlProvider.provideUrl(RefundApi.BOOKING_CALCULATE_REFUND),
            RefundBookingAuthRequest(authToken, token, isCompelled)
        )
    }

    /**
     * This calls the two-argument form, so the third field keeps the constructor's default rather
     * than an isCompelled value.
     */
    fun loadAutoRefund(authToken: String, token: String): v_2<AutoRefundJsonResponse> =
        api.postAutoRefund(
            urlProvider.provideUrl(RefundApi.BOOKING_EXECUTE_AUTO_REFUND),
            RefundBookingAuthRequest(authToken, token)
        )

    /**
     * Shares HELPCENTER_CREATE_TICKET with createRefundTicket. The ExchangeRequest body makes this
     * an exchange ticket.
     */
    fun createExchangeTicket(request: ExchangeRequest): v_2<ApiResponse> = api.postExchange(
        urlProvider.provideUrl(RefundApi.HELPCENTER_CREATE_TICKET),
        request
    )

    fun createRefundTicket(request: RefundRequest): v_2<ApiResponse> = api.postRefund(
        urlProvider.provideUrl(RefundApi.HELPCENTER_CREATE_TICKET),
        request
    )

    /**
     * The caller builds the VoidRequest, and it is forwarded unchanged.
     */
    fun createVoid(request: VoidRequest): v_2<VoidJsonResponse> = api.postVoid(
        urlProvider.provideUrl(RefundApi.BOOKING_VOID),
        request
    )
}
