/*
 * Sends analytics events for the checking and payment stages of the booking thanks screen, and
 * maps backend order status strings to navigation steps. Most track functions build a
 * ThanksScreenEventData, either through buildAnalytics or directly, and pass it to sendTrackEvent.
 * That function merges booking properties, selected cross sales and payment or error fields into
 * one trackEvent call. Each send runs inside trySafely, so an exception from it never reaches the
 * caller. trackPageLoad calls trackEvent itself, and trackCheckingSuccess also sends an
 * af_purchase app event.
 */
package app.booking.thanks

import app.analytics6.AnalyticCrossSale
import app.analytics6.ThanksScreenEventData
import app.analytics8.AnalyticsService
import app.booking11.BookingStatusMapper
import booking.analytics.toAnalyticProperties
import navigation.NavigationStep
import ru.zenvinex.analytics.common.MainFlowAnalyticProperties
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.checking.CheckingResult
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.utils.isNotNullOrEmpty
import ru.zenvinex.core.main.utils.kopecksToRubles
import ru.zenvinex.mainflow.data.network.model.steptwo.BookAndIssueJsonRequest

/**
 * Uses the caller's analytic properties when given and falls back to ones built from the response;
 * payment type and promo code come from the response and may be null.
 */
private fun buildAnalytics(
    response: BaseTicketResponse,
    analyticProperties: MainFlowAnalyticProperties?,
    request: BookAndIssueJsonRequest?,
): ThanksScreenEventData = ThanksScreenEventData(
    ticketResponse = response,
    request = request,
    paymentType = response.payment?.analyticsPaymentType,
    promoCode = response.promoCodeJson?.code,
    properties = analyticProperties ?: response.toAnalyticProperties()
)

fun AnalyticsService.trackCheckingStart(
    response: BaseTicketResponse,
    request: BookAndIssueJsonRequest?
) {
    trySafely {
        sendTrackEvent("booking.thanks.checking.start", buildAnalytics(response, null, request))
    }
}

fun AnalyticsService.trackCheckingSuccess(
    result: CheckingResult.Success,
    price: Price?,
    request: BookAndIssueJsonRequest?
) {
    trySafely {
        // A success result without a response sends nothing: neither the track event nor the
        // purchase event.
        val response = result.response ?: return@trySafely
        sendTrackEvent(
            eventName = "booking.thanks.checking.success",
            event = buildAnalytics(response, result.analyticsProperties, request)
        )
        // Revenue goes through kopecksToRubles; token and order number prefer the result's
        // analytics properties and fall back to the response, while client and visit ids are read
        // from sessionParams.
        sendAppEvent(
            "af_purchase", mapOf(
                "af_revenue" to price?.amount?.kopecksToRubles(),
                "af_token" to (result.analyticsProperties?.token ?: response.token),
                "af_client_id" to sessionParams["client_id"],
                "af_visit_id" to sessionParams["visit_id"],
                "af_currency" to price?.currency,
                "af_order_id" to (result.analyticsProperties?.orderNumber ?: response.orderNumber)
            )
        )
    }
}

fun AnalyticsService.trackCheckingError(
    result: CheckingResult.Success,
    request: BookAndIssueJsonRequest? = null
) {
    trySafely {
        // Exits early in the same way as the success path, then reuses the same payload with only
        // errorStatus added from BookingStatusMapper.
        val response = result.response ?: return@trySafely
        sendTrackEvent(
            eventName = "booking.thanks.checking.error",
            event = buildAnalytics(response, result.analyticsProperties, request).copy(
                errorStatus = with(BookingStatusMapper) { response.toSimpleOrderStatus() }
            )
        )
    }
}

fun AnalyticsService.trackPageLoad(response: BaseTicketResponse, fontScale: Float) {
    trySafely {
        // Bypasses sendTrackEvent, so no cross sales, promo code or error fields are sent; only
        // payment type and font scale are added to the combined booking map.
        trackEvent(
            "booking.thanks.page_load.success",
            response.toAnalyticProperties().getCombinedBookingAnalyticsMap() +
                    mapOf(
                        "payment_type" to response.payment?.analyticsPaymentType,
                        "font_scale" to fontScale
                    )
        )
    }
}

const val CONNECTION_ERROR = "connection_error"

/**
 * Returns null for any status not listed, e.g. "pending" gives null; "completed" gives THANKS only
 * when isFromStepTwo is true, otherwise COMPLETED_ORDER.
 */
fun String.mapOrderStatus(isFromStepTwo: Boolean) = when (this) {
    "completed" -> if (isFromStepTwo) NavigationStep.THANKS else NavigationStep.COMPLETED_ORDER
    "canceled" -> NavigationStep.REJECTED_ORDER
    "common_error", "issuing_error" -> NavigationStep.ISSUING_ERROR
    "payment_error", "gds_payment_error" -> NavigationStep.PAYMENT_ERROR
    "issuing" -> NavigationStep.ISSUING
    CONNECTION_ERROR -> NavigationStep.CONNECTION_ERROR
    else -> null
}

fun AnalyticsService.trackPaymentStart(
    request: BookAndIssueJsonRequest,
    response: BaseTicketResponse?,
    price: Price?
) {
    // A null response returns before anything is built or sent.
    response ?: return
    // The given price replaces the response's total; a null price or amount records 0.0, and
    // payment type and promo code are then taken from the request.
    val properties =
        response.toAnalyticProperties().copy(totalPrice = price?.amount?.toDouble() ?: 0.0)
    trySafely {
        sendTrackEvent(
            eventName = "booking.thanks.payment.start",
            event = ThanksScreenEventData(
                ticketResponse = response,
                request = request,
                paymentType = request.payment.analyticsPaymentType,
                promoCode = request.promoCode,
                properties = properties
            )
        )
    }
}

fun AnalyticsService.trackPaymentError(
    response: BaseTicketResponse?,
    errorStatus: String?,
    errorMessage: String?,
    request: BookAndIssueJsonRequest?
) {
    // A null response sends nothing; values from the request take precedence, with the response as
    // fallback.
    response ?: return
    trySafely {
        sendTrackEvent(
            eventName = "booking.thanks.payment.error",
            event = ThanksScreenEventData(
                ticketResponse = response,
                request = request,
                paymentType = request?.payment?.analyticsPaymentType
                    ?: response.payment?.analyticsPaymentType,
                promoCode = request?.promoCode ?: response.promoCodeJson?.code,
                properties = response.toAnalyticProperties(),
                errorStatus = errorStatus ?: response.payment?.status,
                errorMessage = errorMessage,
                errorUiCode = response.payment?.status
            )
        )
    }
}

fun AnalyticsService.trackPaymentSuccess(response: BaseTicketResponse, request: BookAndIssueJsonRequest?) {
    trySafely {
        // Passes no analytic properties, so buildAnalytics always derives them from the response
        // here.
        sendTrackEvent(
            eventName = "booking.thanks.payment.success",
            event = buildAnalytics(response, null, request),
        )
    }
}

fun AnalyticsService.trackPaymentRedirect(
    redirectUrl: String,
    response: BaseTicketResponse,
    request: BookAndIssueJsonRequest?
) {
    trySafely {
        // This is the only caller that passes a redirect URL to sendTrackEvent.
        sendTrackEvent(
            eventName = "booking.thanks.payment.redirect",
            event = buildAnalytics(response, null, request),
            redirectUrl = redirectUrl
        )
    }
}

// Sends the booking properties together with the selected cross sales, payment and error data
// and, when given, the redirect URL.
private fun AnalyticsService.sendTrackEvent(
    eventName: String,
    event: ThanksScreenEventData,
    redirectUrl: String? = null
) {
    // Cross sales are rebuilt from the response and request, and only selected ones are kept; e.g.
    // three offers with one selected give a one-element list of name, single_cost and total_cost
    // maps.
    val crossSales =
        with(AnalyticCrossSale) { event.ticketResponse.buildCrossSales(event.request) }.filter { it.isSelected }
            .map { cross ->
                mapOf(
                    "name" to cross.name,
                    "single_cost" to cross.singleCost,
                    "total_cost" to cross.totalCost
                )
            }
    // An empty map without a redirect, so the key is left out rather than sent as null.
    val url = redirectUrl?.let { mapOf("redirect_url" to redirectUrl) } ?: emptyMap()
    // With map plus, later keys win, so these fields and redirect_url override same-named keys
    // from the combined booking map.
    trackEvent(
        eventName = eventName,
        eventParams = event.properties.getCombinedBookingAnalyticsMap() + mapOf(
            "cross_sales" to crossSales,
            "payment_type" to event.paymentType,
            "promo_code" to event.promoCode?.let { if (it.isNotNullOrEmpty()) it else null },
            "error_status" to event.errorStatus,
            "error_message" to event.errorMessage,
            "error_ui_code" to event.errorUiCode,
        ) + url
    )
}

/** Runs an analytics send; a failure in it is dropped so it never breaks the booking screens. */
private inline fun trySafely(block: () -> Unit) {
    // Only Exception is caught, so Errors thrown by the block still propagate.
    try {
        block()
    } catch (e: Exception) {
    }
}
