/*
 * Pairs main-flow ticket properties with a provider string for sendHotelsClickedEvent.
 */
package app.analytics.events3

import analytics4.BaseTicketIxreNo

data class HotelsClickedParams(
    val mainFlowAnalyticProperties: BaseTicketIxreNo,
    val provider: String
)
