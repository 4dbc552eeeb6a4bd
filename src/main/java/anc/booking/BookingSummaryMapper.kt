/*
 * Turns the booking's ancillary screen state into at most two summary events, one for additional
 * baggage and one for online registration. invoke builds two position-keyed maps and hands the
 * same maps to every BaggageBuilder and RegistrationAggregator call. It fills them first from the
 * items of past orders together with their delivery results, then from the current order, and then
 * from the offered products. The summaries are built last from the filled maps and are marked
 * blocked while the current order is in progress.
 */
package anc.booking

import ancillary.AncillaryProduct
import ancillary.BaggageAncillary
import ancillary.ZendaRioAncillary
import ancillary3.DeliveryResult
import ancillary3.AncillaryPdfFile
import ancillary5.AncEvent
import ancillary5.AncillaryItem
import ancillary5.AncillaryOrder
import ancillary5.CyroviaScreenState
import ancillary5.AncillaryType
import ancillary5.OrderItem
import ancillary5.OrderItemStatus
import app.baggage.BaggageFilter
import app.baggage.RegistrationFilter
import app.baggage.isCrossSale
import app.booking.order2.CompleteBooking
import app.flight.model.ItineraryBuilder
import baggage.BaggageBuilder
import baggage.RegistrationAggregator
import ru.zenvinex.core.main.model.BookingToken

class BookingSummaryMapper(
    private val baggageMapper: BaggageBuilder,
    private val onlineRegMapper: RegistrationAggregator
) : SummaryMapper {

    override fun invoke(data: CyroviaScreenState): List<AncEvent> {
        val baggageMap = mutableMapOf<AncillaryPosition, AncillaryItem.BaggageItem>()
        // Baggage and registration offers are filtered from the same ancillary list; the
        // registration filter also depends on whether this is postsale.
        val baggageCyrovia = BaggageFilter.baggageOf(data.cyroviaData.ancillaryList)
        val registrationsMap = mutableMapOf<AncillaryPosition, AncillaryItem.ZendaRioItem>()
        val registrationCyrovia = RegistrationFilter.registrationsOf(
            data.cyroviaData.ancillaryList,
            data.isPostsale
        )

        val itinerary = ItineraryBuilder.from(data.ticketData)
        val isSmartSplit = data.ticketData.isSmartSplit
        // Each item of a past order yields a delivery result, which may be null; the builders
        // receive the whole order and that result, not the item itself.
        data.cyroviaData.orders.forEach { order ->
            order.orderItems.forEach { orderItem ->
                val deliveryResult = deliveryResult(order, orderItem, data.ticketData, data.isUserSignedIn)
                // Items whose product group is neither BAGGAGE_ADDITIONAL nor ONLINE_REGISTRATION
                // add nothing, though their delivery result is still computed above.
                if (orderItem.product.group == AncillaryType.BAGGAGE_ADDITIONAL) {
                    baggageMapper.addBaggage(
                        order = order,
                        deliveryResult = deliveryResult,
                        ticketData = data.ticketData,
                        passengers = data.passengers,
                        itinerary = itinerary,
                        resultMap = baggageMap,
                        isSmartSplit = isSmartSplit
                    )
                }
                if (orderItem.product.group == AncillaryType.ONLINE_REGISTRATION) {
                    onlineRegMapper.addAncillaryRegistration(
                        order = order,
                        deliveryResult = deliveryResult,
                        resultMap = registrationsMap
                    )
                }
            }
        }

        val currentOrder = data.cyroviaData.currentOrder
        // Current-order items go through the orderItem overloads, which get no delivery result,
        // and they run after the past orders, so those entries are already in the maps.
        currentOrder.orderItems.forEach { orderItem ->
            if (orderItem.product.group == AncillaryType.BAGGAGE_ADDITIONAL) {
                baggageMapper.addBaggage(
                    order = currentOrder,
                    orderItem = orderItem,
                    ticketData = data.ticketData,
                    passengers = data.passengers,
                    itinerary = itinerary,
                    resultMap = baggageMap,
                    isSmartSplit = isSmartSplit
                )
            }
            if (orderItem.product.group == AncillaryType.ONLINE_REGISTRATION) {
                onlineRegMapper.addAncillaryRegistration(
                    order = currentOrder,
                    orderItem = orderItem,
                    resultMap = registrationsMap
                )
            }
        }
        val products = data.cyroviaData.products
        // Postsale uses assignBaggages and every other case uses fillEmptyBaggages; both receive
        // the map already filled from the orders.
        if (data.isPostsale) {
            baggageMapper.assignBaggages(
                cyrovia = baggageCyrovia,
                ticketData = data.ticketData,
                passengers = data.passengers,
                itinerary = itinerary,
                resultMap = baggageMap,
                products = products,
                isSmartSplit = isSmartSplit
            )
        } else {
            baggageMapper.fillEmptyBaggages(
                cyrovia = baggageCyrovia,
                ticketData = data.ticketData,
                passengers = data.passengers,
                itinerary = itinerary,
                resultMap = baggageMap,
                products = products,
                isSmartSplit = isSmartSplit
            )
        }

        // Registration products are merged into the map only when the ticket currency is exactly
        // RUB; in any other currency only registrations found in orders are summarised.
        if (data.ticketData.currency == "RUB") {
            onlineRegMapper.addProductsToRegistrations(
                registrationsCyrovia = registrationCyrovia,
                activeRegistrations = registrationsMap,
                products = products
            )
        }

        // isBlocked is true while the current order is in progress and is passed to both
        // summaries.
        return buildAncGroups(
            baggages = baggageMap.values.toList(),
            onlineRegistrations = registrationsMap.values.toList(),
            progressProducts = products,
            isBlocked = currentOrder.isInProgress()
        )
    }

    private fun buildAncGroups(
        baggages: List<AncillaryItem.BaggageItem>,
        onlineRegistrations: List<AncillaryItem.ZendaRioItem>,
        progressProducts: List<AncillaryProduct>,
        isBlocked: Boolean
    ): List<AncEvent> {
        // listOfNotNull drops any summary whose builder returns null, so the result holds zero,
        // one or two events with baggage first; each builder gets only the progress products of
        // its own type.
        return listOfNotNull(
            baggageMapper.buildBaggageSummary(
                baggages = baggages,
                progressProducts = progressProducts.filterIsInstance<BaggageAncillary>(),
                isBlocked = isBlocked
            ),
            onlineRegMapper.buildRegistrationSummary(
                onlineRegistrations = onlineRegistrations,
                progressProducts = progressProducts.filterIsInstance<ZendaRioAncillary>(),
                isBlocked = isBlocked
            )
        )
    }

    private fun deliveryResult(
        order: AncillaryOrder,
        orderItem: OrderItem,
        bookingData: CompleteBooking,
        isUserSignedIn: Boolean
    ): DeliveryResult? {
        // Without a booking token, no item gets a delivery result, whatever its status.
        val bookingToken = bookingData.token?.let { BookingToken(it) } ?: return null
        return when (orderItem.orderItemStatus) {
            // For example, a DELIVERED item for a signed-in user gets a PDF tied to the booking
            // and order tokens and the booking's language, while a guest gets a null PDF. Any
            // status other than the three listed gives null.
            OrderItemStatus.DELIVERED -> DeliveryResult.DeliveredResult(
                orderItem = orderItem,
                pdfFile = if (isUserSignedIn) {
                    AncillaryPdfFile(
                        bookingToken = bookingToken,
                        orderToken = order.orderToken,
                        locale = bookingData.suitableLanguageCode,
                        isInteractiveBaggage = orderItem.product.isCrossSale
                    )
                } else {
                    null
                }
            )

            OrderItemStatus.DELIVERY_STOPPED -> DeliveryResult.ErrorResult(orderItem = orderItem)
            OrderItemStatus.DELIVERING -> DeliveryResult.ProgressResult(orderItem = orderItem)
            else -> null
        }
    }
}
