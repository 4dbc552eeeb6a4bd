package analytics

import ru.zenvinex.analytics.common.MainFlowAnalyticProperties

/** The promo code a user entered, with the booking's analytics properties sent alongside it. */
data class PromoCodeParams(
    val promoCode: String,
    val analyticProperties: MainFlowAnalyticProperties,
)
