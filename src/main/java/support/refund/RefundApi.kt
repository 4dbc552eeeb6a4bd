/*
 * Retrofit interface for refund, exchange, auto-refund, refund-calculation and void POSTs, each
 * returning an RxJava Single. As in HelpcenterApi, every method takes its full URL through @Url.
 * RefundRepository builds these URLs from the companion's relative paths. Ticket creation returns
 * the generic ApiResponse, and the other calls return typed responses.
 */
package support.refund

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import api.response.ApiResponse
import ru.zenvinex.refund.data.network.model.AutoRefundJsonResponse
import ru.zenvinex.refund.data.network.model.CalculateRefundJsonResponse
import ru.zenvinex.refund.data.network.model.ExchangeRequest
import ru.zenvinex.refund.data.network.model.RefundBookingAuthRequest
import ru.zenvinex.refund.data.network.model.RefundRequest
import ru.zenvinex.refund.data.network.model.VoidJsonResponse
import ru.zenvinex.refund.data.network.model.VoidRequest
import io.reactivex.Single

interface RefundApi {

    /**
     * RefundRepository sends this to HELPCENTER_CREATE_TICKET, the same URL it uses for
     * postExchange; only the body type differs.
     */
    @POST
    fun postRefund(@Url url: String, @Body request: RefundRequest): Single<ApiResponse>

    @POST
    fun postExchange(@Url url: String, @Body request: ExchangeRequest): Single<ApiResponse>

    /**
     * Shares the RefundBookingAuthRequest body type with postCalculateRefund, but is sent to the
     * execute path.
     */
    @POST
    fun postAutoRefund(@Url url: String, @Body request: RefundBookingAuthRequest): Single<AutoRefundJsonResponse>

    @POST
    fun postCalculateRefund(
        @Url url: String,
        @Body request: RefundBookingAuthRequest
    ): Single<CalculateRefundJsonResponse>

    @POST
    fun postVoid(
        @Url url: String,
        @Body request: VoidRequest
    ): Single<VoidJsonResponse>

    companion object {
        const val BOOKING_EXECUTE_AUTO_REFUND = "account/booking/post_processing/execute_refund.json"
        const val BOOKING_CALCULATE_REFUND = "account/booking/post_processing/calculate_refund.json"
        const val BOOKING_VOID = "account/booking/post_processing/void.json"
        // One path serves both refund and exchange ticket creation.
        const val HELPCENTER_CREATE_TICKET = "helpcenter/create_ticket.json"
    }
}
