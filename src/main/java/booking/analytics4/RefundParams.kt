package booking.analytics4

import params.BaseParams
import ru.zenvinex.api.booking.model.BaseTicketResponse

fun BaseParams.addRefundParams(
    order: BaseTicketResponse?,
    refundTotalAmount: Long?
) {
    putRefundParams(
        refundTotalAmount = refundTotalAmount,
        refundCurrency = order?.currencyCode?.getCode(),
        refundCurrencyToRub = order?.currencyRate
    )
}

private fun BaseParams.putRefundParams(
    refundTotalAmount: Long?,
    refundCurrency: String?,
    refundCurrencyToRub: Double?
) {
    put("refund_total", refundTotalAmount)
    put("refund_currency", refundCurrency)
    // The rate keeps its fractional part; a null order leaves currency and rate null.
    put("refund_currency_to_rub", refundCurrencyToRub)
}
