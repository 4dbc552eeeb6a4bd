/*
 * Serializable launch arguments for DalteNexActivity: the page URL to open, plus optional order
 * data used for payment-redirect analytics.
 */
package ru.zenvinex.daltenex

import java.io.Serializable
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.mainflow.data.network.model.steptwo.BookAndIssueJsonRequest

data class DalteNexActivityParams(
    val redirectUrl: String,
    val orderAnalytics: OrderAnalytics?
) : Serializable {

    class OrderAnalytics(
        val response: BaseTicketResponse,
        val bookAndIssueRequest: BookAndIssueJsonRequest?
    ) : Serializable
}
