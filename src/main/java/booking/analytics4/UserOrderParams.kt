/*
 * Writes account id, email, order number and source, taken from either refund user params or a
 * support request, through one private writer.
 */
package booking.analytics4

import app.refund.analytics2.RefundAnalyticsUserParams
import params.BaseParams
import ru.zenvinex.api.booking.model.BaseTicketResponse
import support2.SupportRequest

private fun BaseParams.putOrderFields(
    accountId: String?,
    email: String?,
    orderNumber: String?,
    source: String?
) {
    put("account_id", accountId)
    put("email", email)
    put("order_number", orderNumber)
    put("source", source)
}

fun BaseParams.addUserParams(
    response: BaseTicketResponse?,
    userParams: RefundAnalyticsUserParams
) {
    putOrderFields(
        accountId = userParams.accountId,
        email = userParams.email,
        orderNumber = response?.orderNumber ?: "",
        source = userParams.source
    )
}

fun BaseParams.addSessionUserParams(
    response: BaseTicketResponse?,
    userParams: SupportRequest
) {
    putOrderFields(
        accountId = userParams.accountId,
        email = userParams.email,
        orderNumber = response?.orderNumber ?: "",
        source = userParams.source
    )
}
