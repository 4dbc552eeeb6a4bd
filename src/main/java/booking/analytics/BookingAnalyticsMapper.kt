/*
 * Turns a booking response into payment details and analytics properties. toFlowProperties builds
 * PaymentDetails only for an ExtendedBooking, reading the brand's additional-service title, a
 * config flag and the details provider from ArrivalInfo.component(); any other response yields
 * null. toAnalyticProperties feeds that result into toMainFlowAnalyticProperties. trackFlowError
 * does the same for details passed in, but it catches exceptions, logs them through the
 * AnalyticsService and returns null.
 */
package booking.analytics

import di.AppConfigurationImpl as ArrivalInfo
import app.booking.order2.ExtendedBooking
import app.core.text.Text
import app.analytics8.AnalyticsService
import app.booking11.BookingStatusMapper
import app.payment6.PaymentDetails
import app.resources.StringResourceIds
import ancillary3.Cyrovia
import ru.zenvinex.analytics.common.MainFlowAnalyticProperties
import ru.zenvinex.analytics.common.toMainFlowAnalyticProperties
import ru.zenvinex.api.booking.model.BaseTicketResponse

/**
 * mapper for generating MainFlowAnalyticProperties for booking.
 */

fun BaseTicketResponse.toFlowProperties(
    ancSummary: Cyrovia?
): PaymentDetails? {
    val flowProperties = if (this is ExtendedBooking) {
        val additionalServiceTitleFactory = ArrivalInfo.component().getBrandUseCase.invoke().additionalServiceTitle
        val isFeatureEnabled = ArrivalInfo.component().appConfigurationRepo.appConfig.isAncOblaVoEnabled
        val flowPropertiesProvider = ArrivalInfo.component().paymentDetailsProvider

        // Bonuses are calculated unless toSimpleOrderStatus, resolved inside
        // with(BookingStatusMapper) against this booking, returns "completed"; markup follows the
        // isAncOblaVoEnabled config flag.
        flowPropertiesProvider.getPaymentDetails(
            this, additionalServiceTitleFactory,
            Text.ofResource(StringResourceIds.paymentDetailsTitle),
            Text.ofResource(StringResourceIds.paymentDetailsSubtitle),
            ancSummary = ancSummary,
            calculateBonuses = with(BookingStatusMapper) { toSimpleOrderStatus() } != "completed",
            markupEnabled = isFeatureEnabled
        )
    } else
        null

    return flowProperties
}

fun BaseTicketResponse.toAnalyticProperties(
    ancSummary: Cyrovia? = null
): MainFlowAnalyticProperties {

    return toMainFlowAnalyticProperties(toFlowProperties(ancSummary))
}

fun AnalyticsService.trackFlowError(
    response: BaseTicketResponse?,
    flowProperties: PaymentDetails?
): MainFlowAnalyticProperties? {

    // A null response yields null without logging; only an exception thrown by the mapping is
    // logged.
    return try {
        if (response != null)
            response.toMainFlowAnalyticProperties(flowProperties)
        else
            null
    } catch (ex: Exception) {
        logError(ex)

        return null
    }
}
