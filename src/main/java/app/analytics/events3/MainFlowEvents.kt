/*
 * Declares one call that reports a MainFlowAnalyticProperties value.
 */
package app.analytics.events3

import ru.zenvinex.analytics.common.MainFlowAnalyticProperties

interface MainFlowEvents {
    fun sendMainFlowEvent(mainFlowAnalyticProperties: MainFlowAnalyticProperties)
}
