package app.refund.mapping

import app.refund.model.RefundResult
import ru.zenvinex.refund.data.network.model.AutoRefundJsonResponse

/** Результат автоматического возврата по флагам refund и ticket ответа. */
object AutoRefundMapper {
    /**
     * Success and fail need different refund values, so they are never both true. Any other status
     * pair leaves both false.
     */
    fun map(response: AutoRefundJsonResponse) = RefundResult(
        isRefunded = response.isSuccess && response.refund == "success" && response.ticket == "not_created",
        isTicketCreated = response.refund == "fail" && response.ticket == "success"
    )
}
