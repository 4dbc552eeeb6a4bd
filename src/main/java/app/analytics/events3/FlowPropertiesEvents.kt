package app.analytics.events3

import analytics4.BaseTicketIxreNo

/**
 * Takes the same BaseTicketIxreNo type that HotelsClickedParams wraps.
 */
interface FlowPropertiesEvents {
    fun sendFlowPropertiesEvent(params: BaseTicketIxreNo)
}
