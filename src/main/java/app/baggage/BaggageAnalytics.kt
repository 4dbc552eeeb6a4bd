/*
 * Builds analytics events for the baggage and post-sale screens of a booked order. Each send
 * extension on AnalyticsService merges order-level params from buildOrderParams with per-item maps
 * from baggageParams and addProductDetails, then sends the result under a fixed event name. The
 * per-item maps also carry a state label chosen from the item's product and order statuses.
 * trackPayment and trackCyrovia do not send events themselves: they hand an Rx stream to
 * trackOrderCompletable or trackOrderSingle with a fixed event name. Maps are combined with +, so
 * a key in a later map replaces the same key from an earlier one.
 */
package app.baggage

import ancillary.AncillaryProduct
import ancillary.BaggageAncillary
import ancillary3.AncBaggage
import ancillary5.AncillaryItem.BaggageItem
import ancillary5.DeliveryStatus
import ancillary5.OrderStatus
import ancillary5.PaymentStatus
import app.analytics8.AnalyticsService
import app.analytics3.buildTicketParams
import app.analytics3.trackOrderCompletable
import app.analytics3.trackOrderSingle
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.booking.order2.BookingContext
import app.booking.order2.ExtendedBooking
import app.flight.model.ItineraryBuilder
import baggage.flightsFor
import ru.zenvinex.core.main.model.PaymentType

/**
 * Passes the event "post_sale.payment" and params for the type, the acquiring payment type, the
 * cost and the order currency; a null priceAmount is sent as a null cost.
 */
internal fun Completable.trackPayment(
    analytics: AnalyticsService,
    type: String,
    ticketData: BookingContext,
    priceAmount: Long?,
): Completable = trackOrderCompletable(
    analytics,
    "post_sale.payment",
    ticketData,
    paymentParams(ticketData, priceAmount, type),
)

private fun addProductDetails(
    product: AncillaryProduct,
    params: MutableMap<String, Any?>,
) {
    // Only baggage products add fields; any other product leaves params unchanged.
    if (product !is BaggageAncillary) {
        return
    }

    // Weight is read from the first bag only, so bags must be non-empty; an empty list throws
    // IndexOutOfBoundsException.
    params["baggage_weight"] = product.bags[0].weight
    params["total_cost"] = product.price.amount

    // The places key is written only when countBaggagePlaces returns non-null, so weight-based
    // allowances carry no baggage_places entry.
    countBaggagePlaces(product)?.let { placesCount ->
        params["baggage_places"] = placesCount
    }
}

/**
 * Currency keys come last, so they replace any same-named keys from the ticket params.
 */
internal fun buildOrderParams(ticketData: BookingContext): Map<String, Any?> =
    ticketData.buildTicketParams() + currencyParams(ticketData)

/**
 * Example: three bags where the first is counted by places gives 3; if the first bag is not by
 * places the result is null.
 */
private fun countBaggagePlaces(product: BaggageAncillary): Int? =
    if (product.bags[0].byPlaces) product.bags.size else null

/**
 * Zero-based target indexes become one-based (recordIndex 0 gives ticket_index 1), and a null
 * index stays null.
 */
private fun baggageParams(baggage: BaggageItem): MutableMap<String, Any?> =
    mutableMapOf(
        "passenger" to baggage.passengerIndex,
        "ticket_index" to baggage.position.target.recordIndex?.let { index -> index + 1 },
        "trip_index" to baggage.position.target.tripIndex?.let { index -> index + 1 },
        "departure_iata_code" to baggage.direction.departureCode,
        "arrival_iata_code" to baggage.direction.arrivalCode,
    )

private fun currencyParams(
    ticketData: BookingContext,
): Map<String, Any?> = mapOf(
    "currency" to ticketData.currency,
    "currency_to_rub" to ticketData.currencyRate,
)

private fun paymentParams(
    response: BookingContext,
    priceAmount: Long?,
    type: String,
): Map<String, Any?> = mapOf(
    "type" to type,
    "payment_type" to PaymentType.ACQUIRING.type,
    "cost" to priceAmount,
    "post_sale_vehicle_type" to "avia",
) + currencyParams(response)

/**
 * Check order sets precedence, so an order with PAYMENT_FAILED and orderStatus COMPLETED reports
 * "payment_error". A null order fails both order checks and falls through to orderStatus.
 */
private fun baggageState(baggage: BaggageItem): String =
    when {
        baggage.order?.paymentStatus == PaymentStatus.PAYMENT_FAILED -> "payment_error"
        baggage.order?.deliveryStatus == DeliveryStatus.DELIVERY_FAILED ||
            baggage.order?.deliveryStatus == DeliveryStatus.DELIVERY_STOPPED -> "issuing_error"
        baggage.orderStatus == OrderStatus.COMPLETED -> "completed"
        baggage.orderStatus == OrderStatus.REFUNDED || baggage.orderStatus == OrderStatus.PARTIALLY_REFUNDED -> "refunded"
        else -> "issuing"
    }

private fun baggageStates(baggages: List<BaggageItem>): List<Map<String, Any?>> {
    // Yields one map per item, in input order.
    return baggages.map { baggage ->
        baggageParams(baggage).apply {
            var addState = false

            // A non-null progressProduct always gives "issuing", and specifiedItem is consulted
            // only when progressProduct is null, because the let ends in an assignment and so
            // returns Unit rather than null.
            baggage.progressProduct?.let { progressProduct ->
                this["state"] = "issuing"
                addProductDetails(progressProduct, this)
                addState = true
            } ?: baggage.specifiedItem?.let { specifiedItem ->
                this["state"] = baggageState(baggage)
                addProductDetails(specifiedItem.orderItem.product, this)
                addState = true
            }

            // An item with neither product is reported as "available".
            if (!addState) {
                this["state"] = "available"
            }

            // Written last, so it overrides any value for this key set above.
            this["post_sale_vehicle_type"] = "avia"
        }
    }
}

internal fun <T : Any> Single<T>.trackCyrovia(
    analytics: AnalyticsService,
    request: String,
    ticketData: BookingContext,
): Single<T> {
    // The request is prefixed, so request "load" gives the event "cyrovia.load".
    return trackOrderSingle(analytics, "cyrovia.$request", ticketData)
}

/**
 * ORDERS.ORDER.BAGGAGE.OPEN
 */
internal fun AnalyticsService.sendBaggageOpen(
    ticketData: BookingContext,
    baggages: List<BaggageItem>,
) {
    // The "state" key holds the list of per-item maps from baggageStates.
    sendEvent(
        "orders.order.baggage.open",
        buildOrderParams(ticketData) +
            mapOf("state" to baggageStates(baggages)) +
            currencyParams(ticketData),
    )
}

/**
 * Закрытие окна багажа.
 *
 * ORDERS.ORDER.BAGGAGE.CLOSE
 */
internal fun AnalyticsService.sendBaggageClose(
    ticketData: BookingContext,
    baggages: List<BaggageItem>,
) {
    // Sends the same payload as the open event, only under a different event name.
    sendEvent(
        "orders.order.baggage.close",
        buildOrderParams(ticketData) +
            mapOf("state" to baggageStates(baggages)) +
            currencyParams(ticketData),
    )
}

/**
 * Выбор опции багажа.
 *
 * ORDERS.ORDER.BAGGAGE.SELECT
 */
internal fun AnalyticsService.sendBaggageSelect(
    orderData: BookingContext,
    baggageItem: BaggageItem?,
    baggage: AncBaggage,
) {
    // Bag lists are compared element by element with List equality, and the first matching product
    // wins. Nothing is sent if baggageItem is null, it has no available products, or none of them
    // match.
    val product = baggageItem?.availableProducts?.firstOrNull { product -> product.bags == baggage.bags } ?: return

    // The single map is wrapped in a list below, so "state" keeps the same list shape as in the
    // open and close events.
    val state = baggageParams(baggageItem).apply {
        addProductDetails(product, this)
        this["post_sale_vehicle_type"] = "avia"
    }

    sendEvent(
        "orders.order.baggage.select",
        buildOrderParams(orderData) + mapOf("state" to listOf(state)),
    )
}

/**
 * Просмотр экрана с дополнительными сервисами.
 *
 * ORDERS.ORDER.CYROVIA.SHOW
 */
internal fun AnalyticsService.sendCyroviaShow(
    ticketData: BookingContext,
    oblavo: List<Pair<String, Long?>>,
) {
    // Each pair becomes a name and cost map, kept in input order; a null cost is sent as null.
    val availableOblavo = ArrayList<Map<String, Any?>>().apply {
        oblavo.forEach { postsale: Pair<String, Long?> ->
            add(
                mapOf(
                    "name" to postsale.first,
                    "cost" to postsale.second,
                ),
            )
        }
    }

    sendEvent(
        "orders.order.cyrovia.show",
        buildOrderParams(ticketData) +
            mapOf("available_post_sales" to availableOblavo) +
            currencyParams(ticketData),
    )
}

internal fun AnalyticsService.sendBaggageSubmitValid(
    booking: ExtendedBooking?,
    products: List<BaggageAncillary>,
    paymentType: String,
) {
    // No event is sent without a booking.
    booking ?: return

    val params = products.map { product ->
        mutableMapOf<String, Any?>().apply {
            val passengerIndex = product.offerPosition.target.passengerIndex
            // Unlike baggageParams, this sends the passenger's full name rather than the index.
            // The index is used directly on passengers, so an out-of-range value throws.
            val passenger = passengerIndex?.let { booking.passengers[it].run { "$firstName $lastName" } }
            addProductDetails(product, this)
            this["passenger"] = passenger
            this["ticket_index"] = product.offerPosition.target.recordIndex?.let { index -> index + 1 }
            this["trip_index"] = product.offerPosition.target.tripIndex?.let { index -> index + 1 }
            this["post_sale_vehicle_type"] = "avia"

            // The itinerary is rebuilt for every product inside the map.
            val itinerary = with(ItineraryBuilder) { booking.create() }
            val offerTarget = product.offerPosition.target
            // Departure comes from the first flight and arrival from the last; an empty flight
            // list sends nulls for both.
            val flights = flightsFor(itinerary, offerTarget, booking.isSmartSplit)
            this["departure_iata_code"] = flights.firstOrNull()?.departureAirportCode
            this["arrival_iata_code"] = flights.lastOrNull()?.arrivalAirportCode
        }
    }

    sendEvent(
        "orders.order.baggage.submit.valid",
        buildOrderParams(booking) +
            mapOf(
                "state" to params,
                "payment_type" to paymentType,
            ),
    )
}
