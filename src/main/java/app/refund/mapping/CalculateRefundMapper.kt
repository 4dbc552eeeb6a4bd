package app.refund.mapping

import app.refund.model.CalculateRefundResult
import ru.zenvinex.refund.data.network.model.CalculateRefundJsonResponse

/** Расчёт возврата: сумма к возврату, признак compelled и статус ticket=success. */
object CalculateRefundMapper {
    /**
     * isHappyCase is the compelled flag. Change is possible only when ticket equals "success".
     */
    fun map(response: CalculateRefundJsonResponse) = CalculateRefundResult(
        sum = response.refundedTotalAmount,
        isHappyCase = response.isCompelled,
        isChangePossible = response.ticket == "success"
    )
}
