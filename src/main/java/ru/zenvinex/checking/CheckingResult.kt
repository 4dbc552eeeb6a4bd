/*
 * Carries an order check's outcome to the worker; Success, the only subtype, adds the ticket
 * response to the shared token, state and analytics.
 */
package ru.zenvinex.checking

import ru.zenvinex.analytics.common.MainFlowAnalyticProperties
import ru.zenvinex.api.booking.model.BaseTicketResponse

sealed class CheckingResult(
    val token: String,
    val state: Int,
    val analyticsProperties: MainFlowAnalyticProperties?
) {

    class Success(
        token: String,
        state: Int,
        analyticsProperties: MainFlowAnalyticProperties?,
        val response: BaseTicketResponse?
    ) : CheckingResult(token, state, analyticsProperties)
}
