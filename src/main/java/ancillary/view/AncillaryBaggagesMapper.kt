/*
 * Turns baggage ancillary data into a flat list of view rows sorted by id. buildItems first adds
 * one header per passenger. It then adds at most one row per baggage entry, which buildItem picks
 * from order progress, delivery result, cross-sale status or open offers. Last, addTicketItems
 * adds unavailable rows for itinerary targets that match no baggage entry. The selected map, keyed
 * by target, decides which option in each offer group is marked as chosen. Display order depends
 * only on item ids, not on the order rows are appended.
 */
package ancillary.view

import ancillary.BaggageAncillary
import ancillary3.AncBaggage
import ancillary3.DeliveryResult
import ancillary5.AncillaryBaggageWithInfo
import ancillary5.AncillaryItem
import ancillary5.OfferPosition
import ancillary5.OrderItemStatus
import ancillary5.OrderStatus
import ancillary5.PaymentStatus
import app.baggage.isCrossale
import app.core.DelegateItem
import app.flight.model.ItineraryBuilder
import baggage.buildRouteInfo
import baggage.flightsFor
import booking.baggage2.AddedBaggageListViewItem
import booking.baggage2.BaggageListViewItem
import booking.baggage2.NotSpecifiedBaggageListViewItem
import booking.baggage2.PassengerBaggageListViewItem
import booking.baggage2.SelectableBaggage
import booking.baggage2.UnavailableBaggageListViewItem
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.zero

// Adds items for the booked ticket positions that have no baggage offer of their own.
private fun addTicketItems(
    baggageInfo: AncillaryBaggageWithInfo,
    list: MutableList<DelegateItem<String>>,
    response: BaseTicketResponse?,
    passengerIndices: Collection<Int>,
    isSmartSplit: Boolean
) {
    // Without a booking response there is no itinerary, so no unavailable rows are added.
    if (response != null) {
        val tripData = with(ItineraryBuilder) { response.create() }
        if (tripData != null) {
            val allProductTargets = baggageInfo.data.map { it.position.target }
            // Each baggage entry builds a full passengers-by-records grid, so the same targets
            // repeat once per entry and must be reduced below.
            val allTargets = baggageInfo.data.flatMap { baggage ->
                buildPassengerTargets(baggage, tripData, passengerIndices, allProductTargets)
            }
            // subtract returns a set, so only itinerary targets equal to no entry's target remain.
            // For example, passenger 1 on record 2 with no offer becomes one unavailable row.
            for (target in allTargets.distinct().subtract(allProductTargets)) {
                val segments = flightsFor(tripData, target, isSmartSplit)
                val direction = buildRouteInfo(response.transportStations, segments)
                list.add(UnavailableBaggageListViewItem(target, direction))
            }
        }
    }
}

private fun buildPassengerTargets(
    baggage: AncillaryItem.BaggageItem,
    tripData: ItineraryBuilder,
    passengerIndices: Collection<Int>,
    allProductTargets: List<OfferPosition.Target>
): List<OfferPosition.Target> {
    val result = mutableListOf<OfferPosition.Target>()

    // Inside each direction, every record is paired with every passenger index, and the
    // direction's position serves as the trip index.
    tripData.directions.forEachIndexed { tripIndex, trip ->
        trip.records.flatMap { segment ->
            passengerIndices.map { passengerIndex ->
                val segmentIndex = if (baggage.position.targetSchema.recordIndex) {
                    segment.recordIndex
                } else {
                    null
                }
                // Passenger type, trip index and fare key are copied from a product target with
                // the same record and passenger, so the built target can equal it and be
                // subtracted later.
                val productTarget = allProductTargets.firstOrNull {
                    it.recordIndex == segmentIndex && it.passengerIndex == passengerIndex
                }
                // The trip index comes from the matching product target, else from the direction
                // position when the schema uses trips, else null.
                OfferPosition.Target(
                    passengerIndex = passengerIndex,
                    passengerType = productTarget?.passengerType,
                    recordIndex = segmentIndex,
                    tripIndex = productTarget?.tripIndex
                        ?: if (baggage.position.targetSchema.tripIndex) {
                            tripIndex
                        } else {
                            null
                        },
                    fareVariantKey = productTarget?.fareVariantKey
                )
            }
        }.let(result::addAll)
    }
    return result
}

/**
 * A linked map keeps passengers in first-seen order, and a passenger appearing in several entries
 * gets one header named from its first entry.
 */
private fun buildPassengerMap(baggageInfo: AncillaryBaggageWithInfo): Map<Int, PassengerBaggageListViewItem> {
    return baggageInfo.data.fold(linkedMapOf<Int, PassengerBaggageListViewItem>()) { acc, item ->
        if (acc[item.passengerIndex] == null) {
            acc[item.passengerIndex] = PassengerBaggageListViewItem(
                item.passengerIndex,
                item.passengerName.fullName
            )
        }
        acc
    }
}

private fun buildBaggageGroup(
    availableProducts: List<BaggageAncillary>,
    baggage: AncillaryItem.BaggageItem,
    allSelected: Map<OfferPosition.Target, AncBaggage>
): NotSpecifiedBaggageListViewItem {
    // Callers pass only non-empty offer lists, since first() throws on an empty one.
    val firstProduct = availableProducts.first()
    // The current choice is looked up by the first offer's target only; an option is marked
    // selected when its token equals that choice's product token.
    val selectedBaggage = allSelected[firstProduct.offerPosition.target]
    // Options are ordered by the total weight of their bags, ascending; for example, a 10 kg offer
    // comes before a 23 kg one.
    val options = availableProducts.map { item ->
        val option = AncBaggage(item.bags, item.price, item.token)
        val isSelected = selectedBaggage?.productToken == item.token
        SelectableBaggage(option, isSelected)
    }.sortedBy { item ->
        item.baggage.bags.sumOf { bag -> bag.weight }
    }.let {
        val isAnyBaggageSelected = it.any(SelectableBaggage::isSelected)
        // The empty option goes first and is selected when nothing else is.
        listOf(
            SelectableBaggage(
                AncBaggage(emptyList(), Price.zero(firstProduct.price.currency), null),
                !isAnyBaggageSelected
            )
        ) + it
    }

    // The row shows an error when the entry's payment status is PAYMENT_FAILED.
    return NotSpecifiedBaggageListViewItem(
        target = baggage.position.target,
        direction = baggage.direction,
        selectableBaggages = options,
        withError = baggage.paymentStatus == PaymentStatus.PAYMENT_FAILED
    )
}

private fun buildSpecifiedItem(
    specifiedItem: DeliveryResult,
    baggages: AncillaryItem.BaggageItem,
    allSelected: Map<OfferPosition.Target, AncBaggage>
): DelegateItem<String>? {
    // An order item whose product is not a baggage product yields no row.
    val product = specifiedItem.orderItem.product as? BaggageAncillary ?: return null
    val bags = product.bags
    val availableProducts = baggages.availableProducts
    val orderStatus = baggages.orderStatus

    // && binds before ||, so the group is shown either for a formed order needing attention with
    // offers, or for a formed order with offers whose item was just added.
    return if (orderStatus == OrderStatus.FORMED && availableProducts.isNotEmpty() && baggages.needsAttention()
            || (baggages.orderStatus == OrderStatus.FORMED && availableProducts.isNotEmpty() && specifiedItem.orderItem.orderItemStatus == OrderItemStatus.ADDED)
        ) {
            buildBaggageGroup(availableProducts, baggages, allSelected)
        } else {
            val direction = baggages.direction.title
            // Delivery results other than Delivered, Progress and Error yield no row.
            when (specifiedItem) {
                is DeliveryResult.Delivered -> BaggageListViewItem.Completed(
                    direction = direction,
                    bags = bags,
                    target = baggages.position.target,
                    pdfFile = specifiedItem.pdfFile
                )
                is DeliveryResult.Progress -> BaggageListViewItem.Progress(
                    direction = direction,
                    bags = bags,
                    target = baggages.position.target,
                    price = specifiedItem.orderItem.price
                )
                is DeliveryResult.Error -> BaggageListViewItem.Error(
                    direction = direction,
                    bags = bags,
                    target = baggages.position.target
                )
                else -> null
            }
        }
}

private fun buildCrossSaleItem(baggage: AncillaryItem.BaggageItem): AddedBaggageListViewItem? {
    // There is no row without a current order item or when its product is not baggage.
    val orderItem = baggage.currentOrderItem ?: return null
    val product = orderItem.product as? BaggageAncillary ?: return null

    return AddedBaggageListViewItem(
        target = product.offerPosition.target,
        direction = baggage.direction,
        selectedBaggage = AncBaggage(
            bags = product.bags,
            price = orderItem.price,
            productToken = product.token
        )
    )
}

private fun buildItem(
    baggage: AncillaryItem.BaggageItem,
    selected: Map<OfferPosition.Target, AncBaggage>,
    isCrossSale: Boolean
): DelegateItem<String>? {
    val specifiedItem = baggage.specifiedItem
    val orderItem = baggage.currentOrderItem
    val progressProduct = baggage.progressProduct
    val availableProducts = baggage.availableProducts

    // Branch order sets priority: a product in progress outranks a delivery result, which outranks
    // an added cross-sale item, which outranks open offers; with none of these, no row is built.
    return when {
        progressProduct != null -> {
            BaggageListViewItem.Progress(
                direction = baggage.direction.title,
                bags = progressProduct.bags,
                target = baggage.position.target,
                price = progressProduct.price
            )
        }

        specifiedItem != null -> {
            buildSpecifiedItem(specifiedItem, baggage, selected)
        }

        // An item counts as cross-sale either through the list-wide flag or through its product's
        // own check, and only when its status is ADDED.
        orderItem != null && (isCrossSale || orderItem.product.isCrossale()) && orderItem.orderItemStatus == OrderItemStatus.ADDED -> {
            buildCrossSaleItem(baggage)
        }

        availableProducts.isNotEmpty() -> {
            buildBaggageGroup(availableProducts, baggage, selected)
        }

        else -> {
            null
        }
    }
}

fun AncillaryBaggageWithInfo.buildItems(
    selected: Map<OfferPosition.Target, AncBaggage>,
    currentBooking: BaseTicketResponse? = null,
    isCrossSale: Boolean = false
): List<DelegateItem<String>> {
    val list = mutableListOf<DelegateItem<String>>()
    val passengerMap = buildPassengerMap(this)

    // Passenger headers go in before any baggage row.
    list += passengerMap.values

    // Entries for which buildItem returns null add nothing.
    data.forEach { baggage ->
        buildItem(baggage, selected, isCrossSale)?.let { item ->
            list += item
        }
    }

    // Smart split defaults to false without a booking and is passed on to flightsFor when segments
    // are resolved for each target.
    addTicketItems(
        baggageInfo = this,
        list = list,
        response = currentBooking,
        passengerIndices = passengerMap.keys,
        isSmartSplit = currentBooking?.isSmartSplit ?: false
    )

    // sortedBy is stable, so rows with equal ids keep their append order: headers, then baggage
    // rows, then unavailable rows.
    return list.sortedBy { item ->
        item.id
    }
}
