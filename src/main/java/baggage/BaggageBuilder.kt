/*
 * Builds the per-passenger baggage entries shown for a booking and sums them up into one summary.
 * The three entry points all write into a caller-owned map keyed by offer position: assignBaggages
 * adds entries or refreshes their product lists, fillEmptyBaggages only adds targets that have no
 * entry yet, and addBaggage records items that come from an order. For each entry, the passenger
 * name is resolved from the passenger list and the route title from the itinerary helpers.
 * buildBaggageSummary then sorts the collected items and derives counts, the cheapest offer and an
 * error status.
 */
package baggage

import ancillary.AncillaryProduct
import ancillary.BaggageAncillary
import ancillary3.AncBaggage
import ancillary3.DeliveryResult
import ancillary5.AncillaryBaggageWithInfo
import ancillary5.AncillaryItem
import ancillary5.AncillaryOrder
import ancillary5.BaggagesInfo
import ancillary5.OfferPosition
import ancillary5.OrderItem
import ancillary5.OrderItemStatus
import ancillary5.OrderStatus
import ancillary5.PassengerName
import app.baggage.cheapestBaggage
import app.booking.order2.CompleteBooking
import app.flight.model.ItineraryBuilder
import ru.zenvinex.api.booking.model.stepone.StepOnePassenger

class BaggageBuilder {

    /**
     * Returns null when the position names no passenger index or the index is past the end of the
     * list, so callers skip that position. Missing first or last names become empty strings.
     */
    private fun passengerFor(offerPosition: OfferPosition, passengers: List<StepOnePassenger>): PassengerName? {
        val passengerIndex = offerPosition.target.passengerIndex
        return if (passengerIndex != null && passengerIndex < passengers.size) {
            PassengerName(
                firstName = passengers[passengerIndex].firstName.orEmpty(),
                lastName = passengers[passengerIndex].lastName.orEmpty(),
            )
        } else null
    }

    fun assignBaggages(
        products: List<BaggageAncillary>,
        data: CompleteBooking,
        passengers: List<StepOnePassenger>,
        tripData: ItineraryBuilder,
        ancillaryBaggages: MutableMap<OfferPosition, AncillaryItem.BaggageItem>,
        progressProducts: List<AncillaryProduct>,
        isSyraNix: Boolean,
    ) {
        // Products are grouped by their full offer position, so one entry is built per position
        // with all of its products.
        val grouped = products.groupBy { it.offerPosition }
        for ((offerPosition, products) in grouped) {
            val passengerName = passengerFor(offerPosition, passengers) ?: continue
            val flights = flightsFor(tripData, offerPosition.target, isSyraNix)
            val routeInfo = buildRouteInfo(data.transportStations, flights)
            val existingItem = ancillaryBaggages[offerPosition]
            // The in-progress product is matched on target only, not on the whole position, and
            // the first match wins.
            val progressProduct = progressProducts.filterIsInstance<BaggageAncillary>()
                .find { it.offerPosition.target == offerPosition.target }

            when {
                existingItem == null -> {
                    ancillaryBaggages[offerPosition] = AncillaryItem.BaggageItem(
                        position = offerPosition,
                        availableProducts = products,
                        progressProduct = progressProduct,
                        passengerName = passengerName,
                        direction = routeInfo,
                    )
                }

                // An existing entry is refreshed only when it has no delivery result yet or its
                // order is still FORMED. Any other existing entry is left exactly as it was.
                existingItem.specifiedItem == null || existingItem.orderStatus == OrderStatus.FORMED -> {
                    // The copy keeps the order, passenger and direction data and replaces only the
                    // offered products and the progress product.
                    ancillaryBaggages[offerPosition] = existingItem.copy(
                        availableProducts = products,
                        progressProduct = progressProduct,
                    )
                }
            }
        }
    }

    fun fillEmptyBaggages(
        products: List<BaggageAncillary>,
        data: CompleteBooking,
        passengers: List<StepOnePassenger>,
        tripData: ItineraryBuilder,
        ancillaryBaggages: MutableMap<OfferPosition, AncillaryItem.BaggageItem>,
        progressProducts: List<AncillaryProduct>,
        isSyraNix: Boolean,
    ) {
        val grouped = products.groupBy { it.offerPosition }
        for ((offerPosition, products) in grouped) {
            val passengerName = passengerFor(offerPosition, passengers) ?: continue
            val flights = flightsFor(tripData, offerPosition.target, isSyraNix)
            val routeInfo = buildRouteInfo(data.transportStations, flights)
            // Unlike assignBaggages, an existing entry is found by target rather than by exact
            // key, so a position with a different key but the same target counts as already
            // filled.
            val existingItem = ancillaryBaggages.entries.find {
                it.key.target == offerPosition.target
            }?.value
            val progressProduct = progressProducts.filterIsInstance<BaggageAncillary>()
                .find { it.offerPosition.target == offerPosition.target }

            when {
                // This method only adds entries and never updates them.
                existingItem == null -> {
                    ancillaryBaggages[offerPosition] = AncillaryItem.BaggageItem(
                        position = offerPosition,
                        availableProducts = products,
                        progressProduct = progressProduct,
                        passengerName = passengerName,
                        direction = routeInfo,
                    )
                }
            }
        }
    }

    fun buildBaggageSummary(
        baggages: List<AncillaryItem.BaggageItem>,
        baggageProgressProducts: List<BaggageAncillary>,
        isBlocked: Boolean,
    ): AncillaryBaggageWithInfo {
        val sortedBaggages = baggages.sortedWith(BaggageComparator())
        // Counts items whose delivery result (specifiedItem) is delivered.
        val baggagesDeliveredCount = sortedBaggages.count { it.specifiedItem is DeliveryResult.Delivered }

        val addedBaggages = sortedBaggages.filter { it.currentOrderItem?.orderItemStatus == OrderItemStatus.ADDED }
        // Counts bags across every offered product of ADDED items, not just the chosen one. For
        // example, an ADDED item offering products with 1 and 2 bags adds 3.
        val baggagesPurchasedCount = addedBaggages.sumOf { it.availableProducts.sumOf { p -> p.bags.size } }

        val allProducts = sortedBaggages.flatMap { it.availableProducts }
        val baggagesCheapest: AncBaggage? = allProducts.cheapestBaggage()

        // While any baggage product is still in progress, no error is reported.
        val bookingErrorStatus = if (baggageProgressProducts.isNotEmpty()) null else findErrorStatus(sortedBaggages)

        return AncillaryBaggageWithInfo(
            data = sortedBaggages,
            info = BaggagesInfo(
                isBlocked = isBlocked,
                error = bookingErrorStatus,
                minBaggageToPurchase = baggagesCheapest,
                addedCount = baggagesPurchasedCount,
                completedCount = baggagesDeliveredCount,
                processProducts = baggageProgressProducts,
            ),
        )
    }

    fun addBaggage(
        order: AncillaryOrder,
        order2: DeliveryResult? = null,
        currentOrderItem: OrderItem? = null,
        data: CompleteBooking,
        passengers: List<StepOnePassenger>,
        tripData: ItineraryBuilder,
        ancillaryBaggages: MutableMap<OfferPosition, AncillaryItem.BaggageItem>,
        isSyraNix: Boolean,
    ) {
        // The order item comes from currentOrderItem if given, otherwise from the delivery result.
        // With neither, nothing is added.
        val orderItem = currentOrderItem ?: order2?.orderItem ?: return
        val offerPosition = orderItem.product.offerPosition
        // An entry already at this exact position is never overwritten.
        if (ancillaryBaggages.contains(offerPosition)) return
        val passengerName = passengerFor(offerPosition, passengers) ?: return
        val flights = flightsFor(tripData, offerPosition.target, isSyraNix)
        val routeInfo = buildRouteInfo(data.transportStations, flights)

        ancillaryBaggages[offerPosition] = AncillaryItem.BaggageItem(
            order = order,
            position = offerPosition,
            specifiedItem = order2,
            currentOrderItem = currentOrderItem,
            passengerName = passengerName,
            direction = routeInfo,
        )
    }

    /**
     * Orders items by position alone, which relies on the positions being comparable through
     * compareValues.
     */
    private class BaggageComparator : Comparator<AncillaryItem.BaggageItem> {
        override fun compare(
            o1: AncillaryItem.BaggageItem,
            o2: AncillaryItem.BaggageItem
        ): Int = compareValues(o1.position, o2.position)
    }

}
