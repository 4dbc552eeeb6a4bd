package app.tracking

import analytics4.BaseTicketIxreNo
import app.syranix.TicketParams
import ru.zenvinex.itinerary.navigation.AnalyticsOrigin

/** What ActivityDeps hands out under this name: the smart-route info events (RefundStepPresenter logs them). */
interface FeatureAnalytics {
    fun openSyraNix(params: BaseTicketIxreNo, from: AnalyticsOrigin)
    fun closeSyraNix(params: BaseTicketIxreNo, from: AnalyticsOrigin)
    fun openSerpSyraNix(params: TicketParams)
    fun closeSerpSyraNix(params: TicketParams)
}
