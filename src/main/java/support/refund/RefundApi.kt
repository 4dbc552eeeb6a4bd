package support.refund

import am.a_2
import am.o_2
import am.y_2
import api.response.ApiResponse
import ru.zenvinex.refund.data.network.model.AutoRefundJsonResponse
import ru.zenvinex.refund.data.network.model.CalculateRefundJsonResponse
import ru.zenvinex.refund.data.network.model.ExchangeRequest
import ru.zenvinex.refund.data.network.model.RefundBookingAuthRequest
import ru.zenvinex.refund.data.network.model.RefundRequest
import ru.zenvinex.refund.data.network.model.VoidJsonResponse
import ru.zenvinex.refund.data.network.model.VoidRequest
import io.reactivex.Single

/**
 * postRefund and postExchange return a plain ApiResponse. The other calls have their own response
 * types.
 */
interface RefundApi {

    @o_2
    fun postRefund(@y_2 url: String, @a_2 request: RefundRequest): Single<ApiResponse>

    @o_2
    fun postExchange(@y_2 url: String, @a_2 request: ExchangeRequest): Single<ApiResponse>

    /**
     * The auto-refund and calculate-refund calls share RefundBookingAuthRequest as their body.
     */
    @o_2
    fun postAutoRefund(@y_2 url: String, @a_2 request: RefundBookingAuthRequest): Single<AutoRefundJsonResponse>

    @o_2
    fun postCalculateRefund(
        @y_2 url: String,
        @a_2 request: RefundBookingAuthRequest
    ): Single<CalculateRefundJsonResponse>

    @o_2
    fun postVoid(
        @y_2 url: String,
        @a_2 request: VoidRequest
    ): Single<VoidJsonResponse>

    companion object {
        const val BOOKING_EXECUTE_AUTO_REFUND = "account/booking/post_processing/execute_refund.json"
        const val BOOKING_CALCULATE_REFUND = "account/booking/post_processing/calculate_refund.json"
        const val BOOKING_VOID = "account/booking/post_processing/void.json"
        // This path lives under helpcenter/ rather than account/booking/. RefundRepository posts
        // both refund and exchange tickets to it, so the request body alone tells the two apart.
        const val HELPCENTER_CREATE_TICKET = "helpcenter/create_ticket.json"
    }
}
