package app.refund.mapping

import app.refund.model.CalculateRefundResult
import ru.zenvinex.refund.data.network.model.CalculateRefundJsonResponse

/** Расчёт возврата: сумма к возврату, признак compelled и статус ticket=success. */
object CalculateRefundMapper {
    /**
     * isCompelled is the compelled flag; a ticket equal to "success" means a support ticket was made instead.
     */
    fun map(response: CalculateRefundJsonResponse) = CalculateRefundResult(
        refundAmount = response.refundedTotalAmount,
        isCompelled = response.isCompelled,
        hasTicketError = response.ticket == "success"
    )
}
