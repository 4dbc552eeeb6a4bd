/*
 * Turns a booked order and its payment and ancillary data into one flat list of OrderItem rows for
 * an order summary screen. An itinerary is built from the order and its segments are grouped by
 * record; each record becomes either an airplane block (route header, tariffs, then baggage, seat
 * and meal rows, split into outbound and return sections on round trips) or a train block (a
 * header and one priced seat row per passenger for each segment). Common additional services are
 * appended last. Every row carries a group index and an index in its group, and each builder takes
 * a start index and returns the next free one so positions keep counting up.
 */
package app.booking.pricing

import app.booking.order.OrderItem
import app.booking.order.OrderItem.Spacing.SpacingSize
import app.core.text.Content
import app.core.text.Modifier
import app.core.text.Text
import app.flight.model.Flight
import app.flight.model.ItineraryBuilder
import app.format.PriceFormatter
import app.passenger.tariff.PassengerTariffType
import app.railway2.BookingStep
import ancillary.AirplaneSeatAncillary
import ancillary.BaggageAncillary
import ancillary.MealAncillary
import ancillary3.Cyrovia
import ancillary3.AncillaryGroup
import booking.checkout.AppliedPlace
import booking.checkout.RailwayAppliedPlace
import booking.checkout.RailwayAppliedPlacing
import resources.IconRes
import resources.StringRes
import app.payment6.PaymentDetails
import additionalservices.ui.mapper.RailwaySeatMapper
import railway.mapping.RailwayTariffCodes
import value.types.TransportType
import ru.zenvinex.api.account.model.booking_get.BookingGetResponse
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.api.booking.model.searchfare.FareVariantJson
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.SegmentIndex
import ru.zenvinex.core.main.model.sum

/**
 * Mapper with no mutable state of its own; all row content comes from the injected mappers, and
 * this class only orders the rows and numbers them.
 */
class RailwayOrderItemsMapper(
    private val tariffsUiMapper: TariffOptionMapper2,
    private val baggageUiMapper: BaggageItemMapper,
    private val seatsUiMapper: SeatOptionMapper,
    private val mealUiMapper: MealOptionMapper,
    private val currencyTool: PriceFormatter,
    private val railwayResourcesMapper: RailwayTariffCodes,
    private val orderRailwayAppliedSeatMapper: RailwaySeatMapper,
    private val commonAdditionalServicesUIMapper: ServiceListMapper,
    private val groupedCommonAdditionalServicesUIMapper: AdditionalServicesMapper,
) {

    /**
     * Entry point. Records are handled in ascending-insertion order of the grouped segments, and
     * the common additional services are always appended after all record rows.
     */
    fun buildOrderItems(
        order: BaseTicketResponse,
        details: PaymentDetails,
        ancSummary: Cyrovia,
    ): List<OrderItem> {
        // Builds the itinerary with the create() extension brought into scope by ItineraryBuilder.
        val itinerary = with(ItineraryBuilder) { order.create() }

        // Selected fare variant per record key, looked up later for airplane records only.
        val recordByIndex = itinerary
            .tariffs
            .mapValues { it.value.initialFareVariant }

        // Flattens directions into segments and regroups them by record index, so a record split
        // across directions ends up as one entry whose segments keep their direction order.
        val tickets = itinerary
            .directions
            .flatMap { it.records }
            .flatMap { it.segments }
            .groupBy { it.recordIndex }

        // True only for a round trip whose segments all share one record, which changes how the
        // arrival city of the header is picked.
        val isRoundTripWithSingleRecord = order.isRoundTrip && tickets.size == 1

        val isSmartSplitAviaRailway = order.isSmartSplitAviaRailway

        return tickets
            .mapNotNull { record ->
                val recordIndex = RecordIndex(record.key).value
                // transportModes must be non-null and hold an entry for every record index; the !!
                // throws otherwise. Transport types other than airplane and train yield null and
                // are dropped by mapNotNull.
                when (order.transportModes!![recordIndex]) {
                    // Airplane records need a selected fare variant in recordByIndex, otherwise
                    // the !! throws.
                    TransportType.AIRPLANE -> buildRecordItems(
                        recordIndex = recordIndex,
                        order = order,
                        record = record,
                        selectedTariffs = recordByIndex[RecordIndex(recordIndex)]!!,
                        details = details,
                        ancSummary = ancSummary,
                        isRoundTripWithSingleRecord = isRoundTripWithSingleRecord
                    )

                    // Train records get the insurance group, which is used both for the bedding
                    // check and for adding its price to the seat total.
                    TransportType.TRAIN -> buildRailwayItems(
                        segments = record.value,
                        order = order,
                        railwayBeddingAncSummary = ancSummary.insurance,
                    )

                    else -> null
                }
            }
            .flatten<OrderItem>()
            .plus(
                if (isSmartSplitAviaRailway) {
                    // Smart-split avia and railway orders use the grouped services mapper; both
                    // branches get the same fixed group and spacing indices.
                    groupedCommonAdditionalServicesUIMapper.buildGroupedServiceItems(
                        details,
                        GROUP_INDEX_COMMON_ADD_SERVICES,
                        SPACING_INDEX_COMMON_ADD_SERVICES
                    )
                } else {
                    commonAdditionalServicesUIMapper.buildAdditionalServiceItems(
                        details,
                        GROUP_INDEX_COMMON_ADD_SERVICES,
                        SPACING_INDEX_COMMON_ADD_SERVICES
                    )
                }
            )
    }

    /**
     * Builds the rows for one airplane record: a route header in group recordIndex at positions 0
     * and 1, followed by the one-way or round-trip service rows.
     */
    private fun buildRecordItems(
        recordIndex: Int,
        order: BaseTicketResponse,
        record: Map.Entry<Int, List<Flight>>,
        selectedTariffs: FareVariantJson,
        details: PaymentDetails,
        ancSummary: Cyrovia,
        isRoundTripWithSingleRecord: Boolean,
    ): List<OrderItem> {
        // Departure city comes from the first segment of the record; a missing departure code
        // throws on the !!.
        val departure = record.value.first().let { toCityName(it.departureAirportCode!!, order) }
        // Arrival city comes from the last segment, or from the last outbound segment for a
        // single-record round trip.
        val arrival = record.value.pickRepresentativeSegment(isRoundTripWithSingleRecord).let { toCityName(it.arrivalAirportCode!!, order) }
        // Only the rows are kept; the next index is dropped because the tariff rows start at the
        // fixed index 100.
        val header = buildRouteHeader(
            groupIndex = recordIndex,
            startIndex = 0,
            departureCityName = departure,
            arrivalCityName = arrival,
            iconRes = IconRes.airplane,
            isRoundTrip = order.isRoundTrip,
            isFirstItem = recordIndex == 0
        ).first

        // Round trips split services by direction using the order's trip metrics; other orders
        // list all record services together.
        return if (order.isRoundTrip) {
            buildRoundTripItems(
                recordIndex = recordIndex,
                title = header,
                ancSummary = ancSummary,
                selectedTariffs = selectedTariffs,
                details = details,
                tripMetrics = order.tripMetric,
            )
        } else {
            // No direction filtering here: every ancillary of the record is listed, whatever its
            // trip index.
            buildOneWayItems(
                recordIndex = recordIndex,
                title = header,
                ancSummary = ancSummary,
                selectedTariffs = selectedTariffs,
                details = details,
            )
        }
    }

    /**
     * Lists tariffs, then baggage, seats and meals for one record, each section continuing the
     * position numbering of the previous one.
     */
    private fun buildOneWayItems(
        recordIndex: Int,
        title: List<OrderItem>,
        ancSummary: Cyrovia,
        selectedTariffs: FareVariantJson,
        details: PaymentDetails,
    ): List<OrderItem> {
        // Accumulates header, tariff and ancillary rows in display order.
        val result = mutableListOf<OrderItem>()
        result.addAll(title)

        // The tariff mapper returns its option rows and the index where spacers may start.
        val (tariffItems, tariffsSubElementIndex) = tariffsUiMapper.toTariffOptions(
            groupIndex = recordIndex,
            startIndex = 100, // (0) TitleRoute
            selectedTariffs = selectedTariffs,
            details = details,
        )
        // Spacers take positions from the returned index upward, one per tariff. Example: returned
        // index 103 and two tariffs give spacers at 103 and 104, and baggage starts at 105.
        tariffItems.forEachIndexed { index, option ->
            result.add(buildSpacer(recordIndex, index + tariffsSubElementIndex))
            result.add(option)
        }

        // Baggage offers for this record only.
        val baggageAncList = ancSummary.ancillaryList
            .filter { it.offerPosition.target.recordIndex == recordIndex }

        val (baggageItems, servicesSubElementIndex) = buildBaggageItems(recordIndex, startIndex = tariffsSubElementIndex + tariffItems.size, baggageAncList)
        result.addAll(baggageItems)

        // extraList holds the seat ancillaries passed to the seat builder.
        val seatsAncList = ancSummary.extraList
            .filter { it.offerPosition.target.recordIndex == recordIndex }

        val (seatItems, mealsSubElementIndex) = buildSeatItems(recordIndex, startIndex = servicesSubElementIndex, seatAncList = seatsAncList)
        result.addAll(seatItems)

        // serviceList holds the meal ancillaries passed to the meal builder.
        val mealsAncList = ancSummary.serviceList
            .filter { it.offerPosition.target.recordIndex == recordIndex }

        val (mealsItems, currentSubElementIndex) = buildMealItems(recordIndex, startIndex = mealsSubElementIndex, mealAncList = mealsAncList)
        result.addAll(mealsItems)

        // Returns a read-only copy of the accumulated rows.
        return result.toList()
    }

    /**
     * Same tariff handling as the one-way case, followed by an outbound section and then a return
     * section, each possibly empty.
     */
    private fun buildRoundTripItems(
        recordIndex: Int,
        title: List<OrderItem>,
        ancSummary: Cyrovia,
        selectedTariffs: FareVariantJson,
        details: PaymentDetails,
        tripMetrics: List<Int>?,
    ): List<OrderItem> {
        // Rows are collected in display order: header, tariffs, outbound section, return section.
        val result = mutableListOf<OrderItem>()
        result.addAll(title)

        val (tariffItems, tariffsSubElementIndex) = tariffsUiMapper.toTariffOptions(
            groupIndex = recordIndex,
            startIndex = 100, // (0) TitleRoute
            selectedTariffs = selectedTariffs,
            details = details,
        )
        // Spacer positions follow the same scheme as the one-way case.
        tariffItems.forEachIndexed { index, option ->
            result.add(buildSpacer(recordIndex, index + tariffsSubElementIndex))
            result.add(option)
        }

        // Outbound numbering starts right after the tariff spacers.
        val (tripOutbound, servicesSubElementIndex) = buildOutboundServices(recordIndex, startIndex = tariffsSubElementIndex + tariffItems.size, ancSummary, tripMetrics)
        result.addAll(tripOutbound)

        // Return numbering continues from where the outbound section stopped, so the two sections
        // never share positions.
        val (tripReturn, currentSubElementIndex) = buildReturnServices(recordIndex, startIndex = servicesSubElementIndex, ancSummary, tripMetrics)
        result.addAll(tripReturn)

        return result.toList()
    }

    /**
     * Collects outbound baggage, seats and meals for one record and returns them with the next
     * free position.
     */
    private fun buildOutboundServices(
        recordIndex: Int,
        startIndex: Int,
        ancSummary: Cyrovia,
        tripMetrics: List<Int>?,
    ): Pair<List<OrderItem>, Int> {
        // Advances by two only when the section title is added.
        var currentSubElementIndex = startIndex
        val result = mutableListOf<OrderItem>()

        // Baggage without a direction counts as outbound, as seats and meals do.
        val baggageAncList = ancSummary.ancillaryList
            .filter { it.offerPosition.target.recordIndex == recordIndex }
            .filter { (it.offerPosition.target.tripIndex ?: 0) == 0 }

        // Seat offers of this record before the direction filter.
        val extraList = ancSummary.extraList
            .filter { it.offerPosition.target.recordIndex == recordIndex }

        // products without a direction count as outbound
        val seatsAncList = extraList
            .filter { (it.offerPosition.target.tripIndex ?: 0) == 0 }

        // Meals are split between outbound and return by comparing target.segmentIndex with the first
        // trip metric. Counts below it are outbound. With tripMetrics [2, …], counts 0 and 1 are
        // outbound and counts 2 and up are return. A null or empty tripMetrics gives threshold 0,
        // so no meal is outbound.
        val mealAncList = ancSummary.serviceList
            .filter { it.offerPosition.target.recordIndex == recordIndex }
            .filter { (it.offerPosition.target.segmentIndex ?: 0) < (tripMetrics?.firstOrNull() ?: 0) }
            .filter { (it.offerPosition.target.tripIndex ?: 0) == 0 }

        // The outbound title appears only if at least one outbound item exists; otherwise the
        // section adds nothing and keeps the start index.
        if (baggageAncList.isNotEmpty() || seatsAncList.isNotEmpty() || mealAncList.isNotEmpty()) {
            // title section
            val titleSection = buildSectionTitle(
                recordIndex,
                startIndex = currentSubElementIndex,
                Text.ofResource(StringRes.outboundTrip),
            )
            // Title rows are a 16-size spacer and a subtitle.
            result.addAll(titleSection.first)
            // Numbering continues past the title's two positions.
            currentSubElementIndex = titleSection.second
        }

        // Each builder below continues the numbering of the one before, even when its list is
        // empty.
        val (baggageItems, servicesSubElementIndex) = buildBaggageItems(recordIndex, startIndex = currentSubElementIndex, baggageAncList)
        result.addAll(baggageItems)

        val (seatItems, mealsSubElementIndex) = buildSeatItems(recordIndex, startIndex = servicesSubElementIndex, seatsAncList)
        result.addAll(seatItems)

        val (mealItems, finalElementIndex) = buildMealItems(recordIndex, startIndex = mealsSubElementIndex, mealAncList)
        result.addAll(mealItems)

        // The last builder's counter is the next free position for the return section.
        return result.toList() to finalElementIndex
    }

    /**
     * Mirrors the outbound builder for the return direction: baggage and seats need tripIndex
     * exactly 1, so those with no direction never appear here.
     */
    private fun buildReturnServices(
        recordIndex: Int,
        startIndex: Int,
        ancSummary: Cyrovia,
        tripMetrics: List<Int>?,
    ): Pair<List<OrderItem>, Int> {
        // Advances by two only when the return title is added.
        var currentSubElementIndex = startIndex
        val result = mutableListOf<OrderItem>()

        // A null tripIndex fails the == 1 test, so undirected baggage stays outbound.
        val baggageAncList = ancSummary.ancillaryList
            .filter { it.offerPosition.target.recordIndex == recordIndex }
            .filter { it.offerPosition.target.tripIndex == 1 }

        // Seat offers of this record before the direction filter.
        val extraList = ancSummary.extraList
            .filter { it.offerPosition.target.recordIndex == recordIndex }

        // products without a direction are listed for the outbound trip only
        val seatsAncList = extraList
            .filter { it.offerPosition.target.tripIndex == 1 }

        // Meals at or above the first trip metric go here if their tripIndex is 1 or null. With
        // null or empty tripMetrics the threshold is 0, so every meal with tripIndex null or 1
        // lands in the return section.
        val mealAncList = ancSummary.serviceList
            .filter { it.offerPosition.target.recordIndex == recordIndex }
            .filter { (it.offerPosition.target.segmentIndex ?: 0) >= (tripMetrics?.firstOrNull() ?: 0) }
            .filter { (it.offerPosition.target.tripIndex ?: 1) == 1 }

        // The return title appears only when the return section has at least one item.
        if (baggageAncList.isNotEmpty() || seatsAncList.isNotEmpty() || mealAncList.isNotEmpty()) {
            // title section
            val titleSection = buildSectionTitle(
                recordIndex,
                startIndex = currentSubElementIndex,
                Text.ofResource(StringRes.returnTrip),
            )
            // Title rows are a 16-size spacer and a subtitle.
            result.addAll(titleSection.first)
            // Numbering continues past the title's two positions.
            currentSubElementIndex = titleSection.second
        }

        // Baggage, seats and meals follow the title in that order, each continuing the numbering.
        val (baggageItems, servicesSubElementIndex) = buildBaggageItems(recordIndex, startIndex = currentSubElementIndex, baggageAncList)
        result.addAll(baggageItems)

        // Seat rows start where the baggage rows ended.
        val (seatItems, mealsSubElementIndex) = buildSeatItems(recordIndex, startIndex = servicesSubElementIndex, seatsAncList)
        result.addAll(seatItems)

        // Meal rows start where the seat rows ended.
        val (mealItems, finalElementIndex) = buildMealItems(recordIndex, startIndex = mealsSubElementIndex, mealAncList)
        result.addAll(mealItems)

        // Returns the rows with the next free position.
        return result.toList() to finalElementIndex
    }

    /**
     * Builds one block per train segment. The group index is the segment's position in the
     * record's list, not the record index, and each block starts its numbering at 100.
     */
    private fun buildRailwayItems(
        segments: List<Flight>,
        order: BaseTicketResponse,
        railwayBeddingAncSummary: AncillaryGroup?,
    ): List<OrderItem> =
        segments.mapIndexed { groupIndex, segment ->

            val depCity = segment.departureAirportCode!!.let { toCityName(it, order) }
            // City codes fall back to the raw code when no station name is known; missing codes
            // throw on the !!.
            val arrCity = segment.arrivalAirportCode!!.let { toCityName(it, order) }
            // recordIndex and segmentIndex are unwrapped for the insurance lookups below.
            val recordIndex = RecordIndex(segment.recordIndex).value
            // The segment index is kept for the bedding and insurance lookups.
            val segmentIndex = SegmentIndex(segment.segmentIndex).value

            // Rows for this segment: header first, then one spacer and price row per seat.
            val result = mutableListOf<OrderItem>()
            // Header positions 100 and 101 are taken, so seat rows start at 102.
            var startIndex: Int
            // The run block only scopes the header variables; it always assigns startIndex before
            // the seat loop reads it.
            run {
                // Train headers are never marked round trip, and only the first segment gets the
                // 16-size top spacing.
                val tripTitle = buildRouteHeader(
                    groupIndex = groupIndex,
                    startIndex = 100,
                    departureCityName = depCity,
                    arrivalCityName = arrCity,
                    iconRes = IconRes.train,
                    isRoundTrip = false,
                    isFirstItem = groupIndex == 0,
                )
                // Header rows come first in the segment block.
                result.addAll(tripTitle.first)
                // startIndex is the next free position after the header.
                startIndex = tripTitle.second
            }

            (order as? BookingGetResponse)
                ?.rzdSeats
                ?.let { orderRailwayAppliedSeatMapper.mapAppliedSeats(it) }
                ?.get(RecordIndex(segment.recordIndex))
                ?.seatMap
                ?.get(SegmentIndex(segment.segmentIndex))
                ?.toSortedMap(PassengerIndexComparator())
                ?.forEach { (key, railwaySeat) ->
                    if (railwaySeat is RailwayAppliedPlace) {
                        // Seat rows are added only for orders fetched as BookingGetResponse that
                        // carry rzdSeats and have a seat map for this record and segment, in
                        // ascending passenger order. Each seat takes two positions: two passengers
                        // give a spacer at 102, a row at 103, a spacer at 104 and a row at 105.
                        result.add(buildSpacer(groupIndex, startIndex++))
                        // A null insurance group gives null here, which is then treated as no
                        // bedding bought.
                        val isBeddingBought = railwayBeddingAncSummary?.hasMatch(
                            RecordIndex(recordIndex),
                            SegmentIndex(segmentIndex),
                            key
                        )

                        // The price row sums the seat total with any insurance price found for the
                        // same record, segment and passenger.
                        result.add(
                            OrderItem.PriceInfo(
                                groupIndex = groupIndex,
                                indexInGroup = startIndex++,
                                title = buildSeatOptionsTitle(railwaySeat, isBeddingBought ?: false),
                                priceText = buildTotalPrice(
                                    total = railwaySeat.quoteDetails.total,
                                    ancSummary = railwayBeddingAncSummary,
                                    recordIndex,
                                    segmentIndex,
                                    key.value
                                ),
                            )
                        )
                    } else if (railwaySeat is RailwayAppliedPlacing) {
                        // Placements without a seat show their own total only, with no insurance
                        // or bedding applied.
                        result.add(buildSpacer(groupIndex, startIndex++))
                        // The placement row uses the next position after its spacer.
                        result.add(
                            OrderItem.PriceInfo(
                                groupIndex = groupIndex,
                                indexInGroup = startIndex++,
                                title = buildSeatOptionsTitle(railwaySeat, false),
                                priceText = formatPrice(railwaySeat.quoteDetails.total),
                            )
                        )
                    }
                }


            // Rows from all segments are flattened in segment order.
            result.toList()
        }.flatten<OrderItem>()

    /**
     * Numbers the items first, then the spacers. For startIndex 107 and two bags, the items get
     * 107 and 108 and the spacers 109 and 110, and the next index returned is 111. An empty list
     * returns no rows and startIndex unchanged.
     */
    private fun buildBaggageItems(groupIndex: Int, startIndex: Int, baggageAncList: List<BaggageAncillary>) = run {
        // Rows in list order, each spacer placed before its item.
        val result = mutableListOf<OrderItem>()
        var counter = startIndex
        // Item positions come first, starting at startIndex.
        val baggageItems = baggageAncList.map {
            baggageUiMapper.createBaggageItem(groupIndex, counter++, it)
        }
        // Spacers get the positions after all items.
        baggageItems.forEachIndexed { index, option ->
            result.add(buildSpacer(groupIndex, counter++))
            result.add(option)
        }
        // counter is now startIndex plus twice the list size.
        result.toList() to counter
    }

    /**
     * Same numbering scheme as the baggage builder, applied to seat ancillaries.
     */
    private fun buildSeatItems(groupIndex: Int, startIndex: Int, seatAncList: List<AirplaneSeatAncillary>) = run {
        // Rows in list order, each spacer placed before its item.
        val result = mutableListOf<OrderItem>()
        var counter = startIndex
        // Seat item positions are assigned before the spacer positions.
        val baggageItems = seatAncList.map {
            seatsUiMapper.toSeatOption(groupIndex, counter++, it)
        }
        // Spacer positions follow all item positions.
        baggageItems.forEachIndexed { index, option ->
            result.add(buildSpacer(groupIndex, counter++))
            result.add(option)
        }
        // counter is now startIndex plus twice the list size.
        result.toList() to counter
    }

    /**
     * Same numbering scheme as the baggage builder, applied to meal ancillaries.
     */
    private fun buildMealItems(groupIndex: Int, startIndex: Int, mealAncList: List<MealAncillary>) = run {
        // Rows in list order, each spacer placed before its item.
        val result = mutableListOf<OrderItem>()
        var counter = startIndex
        // Meal item positions are assigned before the spacer positions.
        val baggageItems = mealAncList.map {
            mealUiMapper.toMealOption(groupIndex, counter++, it)
        }
        // Spacer positions follow all item positions.
        baggageItems.forEachIndexed { index, option ->
            result.add(buildSpacer(groupIndex, counter++))
            result.add(option)
        }
        // counter is now startIndex plus twice the list size.
        result.toList() to counter
    }

    /**
     * Small 8-size gap used between service rows.
     */
    private fun buildSpacer(index: Int, indexInGroup: Int) = OrderItem.Spacing(index, indexInGroup, SpacingSize.SPACING_8)

    /**
     * Uses two positions: the spacer at startIndex and the subtitle at startIndex + 1.
     */
    private fun buildSectionTitle(groupIndex: Int, startIndex: Int, title: Text): Pair<List<OrderItem>, Int> {
        val items = mutableListOf<OrderItem>()
        items.add(OrderItem.Spacing(groupIndex, startIndex, SpacingSize.SPACING_16))
        items.add(OrderItem.SubTitle(groupIndex, startIndex + 1, title))
        return items.toList() to startIndex + 2
    }

    /**
     * Route header of a record or train segment; it uses two positions and returns startIndex + 2.
     */
    private fun buildRouteHeader(
        groupIndex: Int,
        startIndex: Int,
        departureCityName: String,
        arrivalCityName: String,
        iconRes: Int,
        isRoundTrip: Boolean,
        isFirstItem: Boolean,
    ): Pair<List<OrderItem>, Int> {
        // The spacer comes first, then the trip title.
        val items = mutableListOf<OrderItem>()
        var subElementIndex = startIndex
        // The first block gets a 16-size gap and later blocks a 24-size gap.
        items.add(
            OrderItem.Spacing(
                groupIndex,
                subElementIndex++,
                if (isFirstItem) SpacingSize.SPACING_16 else SpacingSize.SPACING_24
            )
        )

        // The trip title takes the position after the spacer.
        items.add(
            OrderItem.TitleTrip(
                groupIndex = groupIndex,
                indexInGroup = subElementIndex++,
                departureCityName = departureCityName,
                arrivalCityName = arrivalCityName,
                iconRes = iconRes,
                isRoundTrip = isRoundTrip,
            )
        )
        return items.toList() to subElementIndex
    }

    /**
     * When no insurance group or no matching price exists, the result is the total alone.
     */
    private fun buildTotalPrice(total: Price, ancSummary: AncillaryGroup?, recordIndex: Int, segmentIndex: Int, passengerIndex: Int): Text {
        val insuranceProductPrice = ancSummary?.findPrice(
            RecordIndex(recordIndex),
            SegmentIndex(segmentIndex),
            PassengerIndex(passengerIndex),
        )
        return formatPrice(
            listOfNotNull(total, insuranceProductPrice).sum()
        )
    }

    /**
     * Formats the price with the injected formatter and wraps the string as text.
     */
    private fun formatPrice(price: Price): Text = Text.ofString(currencyTool.formatPrice(price))

    /**
     * Joins tariff name, bedding state and refundability into one comma-separated title. Bedding
     * shows as available when it can be bought and was not, and as included when the tariff has it
     * or it was bought. A non-refundable seat with bedding available gives three parts and the
     * format "%s, %s, %s".
     */
    private fun buildSeatTitle(seat: RailwayAppliedPlace, isBeddingBought: Boolean): Text {
        val titleParts = mutableListOf<Content>()
        // The tariff name always comes first.
        titleParts.add(Content.ofResource(railwayResourcesMapper.getTariffCode(BookingStep.ORDER, seat.tariffType)))
        if (seat.tariffBedding?.canBePurchased == true && !isBeddingBought) {
            titleParts.add(Content.ofResource(StringRes.beddingAvailable))
        } else if (seat.tariffBedding?.isIncludedInTariff == true || isBeddingBought) {
            titleParts.add(Content.ofResource(StringRes.beddingIncluded))
        }
        // The non-refundable part carries FillModifier, unlike the other parts.
        if (!seat.refundable) {
            titleParts.add(Content.ofResource(StringRes.nonRefundable, Modifier.FillModifier))
        }
        // one "%s" placeholder per title part, separated by commas
        val format = List(titleParts.size) { "%s" }.joinToString(", ")
        // Each part fills one placeholder, in the order the parts were added.
        return Text.ofFormat(format, *titleParts.toTypedArray())
    }

    /**
     * A placement without a tariff type is titled as FREE_CHILD.
     */
    private fun buildPlacementTitle(seat: RailwayAppliedPlacing): Text {
        return Text.ofResource(railwayResourcesMapper.getTariffCode(BookingStep.ORDER, seat.tariffType ?: PassengerTariffType.FREE_CHILD))
    }

    /**
     * The bedding flag only affects seats; placements ignore it.
     */
    private fun buildSeatOptionsTitle(seat: AppliedPlace, isBeddingBought: Boolean): Text = when (seat) {
        is RailwayAppliedPlace -> buildSeatTitle(seat, isBeddingBought)
        is RailwayAppliedPlacing -> buildPlacementTitle(seat)
    }

    /**
     * Looks the code up in the order's transport stations and returns the code itself when the
     * station or its city name is missing.
     */
    private fun toCityName(cityCode: String, order: BaseTicketResponse): String {
        return order
            .transportStations
            ?.get(cityCode)
            ?.cityName
            ?: cityCode
    }

    // for a round trip booked as a single record the arrival is taken from the last outbound segment
    private fun List<Flight>.pickRepresentativeSegment(isRoundTripWithSingleRecord: Boolean): Flight {
        // last { } throws NoSuchElementException when no segment has tripIndex 0, and last()
        // throws on an empty list.
        return if (isRoundTripWithSingleRecord) last { it.tripIndex == 0 } else last()
    }

    companion object {
        /**
         * Spacing start index and group index given to both common-services mappers.
         */
        private const val SPACING_INDEX_COMMON_ADD_SERVICES = 100
        private const val GROUP_INDEX_COMMON_ADD_SERVICES = 1000 // always last group
    }

    /**
     * Orders passengers by ascending numeric index so train seat rows follow passenger order.
     */
    private class PassengerIndexComparator : Comparator<PassengerIndex> {
        override fun compare(o1: PassengerIndex, o2: PassengerIndex): Int = compareValues(o1.value, o2.value)
    }
}
