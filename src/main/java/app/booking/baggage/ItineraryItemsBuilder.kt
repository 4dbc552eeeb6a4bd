/*
 * Turns the booking segments of a ticket into the flat, ordered list of detail items shown for
 * each trip: a route title, then the step items for that trip. Segments are grouped by trip index
 * and, within a trip, by record index, and each group is sent to a builder chosen by the record's
 * transport mode in `step1Ticket.transportModes`. Train groups are first turned into
 * `SegmentParams` by `buildSegmentItem` and then rendered by the railway builder, while airplane
 * groups go straight to one of two avia builders. `buildMap` keeps insertion order, so trips and
 * records appear in the order they first occur in `bookingSegmentList`. The three builders are
 * created once per instance from the constructor dependencies and are then reused by every call.
 */
package app.booking.baggage

import app.avia.tariff.TariffRecordUpdater
import app.cart3.CartFareRemover
import app.core.text.Content
import app.core.text.Text
import app.format.PriceFormatter
import app.navigation3.AppRouter
import app.passengers3.RailwayState
import app.traveller2.TravellerComponent
import app.traveller2.TravellerGroup
import app.travel.state.DetailsItem
import airlines.AirlinesRepo
import api.contract.AppConfiguration2
import ralvenex.BaggagePreSelection
import cart.Cart
import checkout.summary.Step1Ticket
import ancillary4.BaggageProduct
import feature.callbacks.FormCallbacks
import feature.callbacks.ProgressView
import railway.callback.SegmentActionListener
import railway.mapping.RailwayTariffCodes
import tariffs.TariffState
import value.types.TransportType
import resources.StringResources
import ru.zenvinex.api.booking.model.BookingSegmentJson
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.SegmentId
import ru.zenvinex.core.main.model.SegmentIndex
import ru.zenvinex.core.main.model.TripIndex
import ru.zenvinex.core.main.utils.toTitleCase

/**
 * The constructor parameters are not kept as properties; they are only handed on to the three
 * builders below.
 */
class ItineraryItemsBuilder(
    railwayResourcesMapper: RailwayTariffCodes,
    currencyTool: PriceFormatter,
    selectAviaTariffUseCase: TariffRecordUpdater,
    configRepo: AppConfiguration2,
    airlinesRepo: AirlinesRepo,
    router: AppRouter,
    passengersSessionComponent: TravellerComponent,
    railwayAnalytics: SegmentActionListener,
    step1BaggageAnalytics: ProgressView,
    step1AdditionalFaresAnalytics: FormCallbacks,
    resetCartForFareUseCase: CartFareRemover,
) {
    
    /**
     * Used only by `buildSingleItem`, which covers round trips whose segments all belong to one
     * record.
     */
    private val aviaTariffBuilder = BaggageStepStateFactory(
        currencyTool = currencyTool,
        selectAviaTariffUseCase = selectAviaTariffUseCase,
        configRepo = configRepo,
        airlinesRepo = airlinesRepo,
        router = router,
        passengersSessionComponent = passengersSessionComponent,
        step1Analytics = step1BaggageAnalytics,
        step1AdditionalFaresAnalytics = step1AdditionalFaresAnalytics,
        resetCartForFareUseCase = resetCartForFareUseCase,
    )
    
    /**
     * Takes the same dependencies as `aviaTariffBuilder` but is used per record by
     * `buildRecordItems`, the path taken in every case other than a single-record round trip.
     */
    private val aviaBaggageBuilder = BaggageStepMapper(
        currencyTool = currencyTool,
        selectAviaTariffUseCase = selectAviaTariffUseCase,
        configRepo = configRepo, airlinesRepo = airlinesRepo, router = router,
        passengersSessionComponent = passengersSessionComponent, step1Analytics = step1BaggageAnalytics,
        step1AdditionalFaresAnalytics = step1AdditionalFaresAnalytics,
        resetCartForFareUseCase = resetCartForFareUseCase,
    )
    
    /**
     * Shared by both the per-record and the single-item train branches.
     */
    private val railwayItemBuilder = BriroLixMapper(
        currencyTool = currencyTool,
        router = router,
        railwayResourcesMapper = railwayResourcesMapper,
        railwayAnalytics = railwayAnalytics,
    )
    
    /**
     * Needs a non-empty `bookingSegments`, since `first()` throws `NoSuchElementException` on an
     * empty list. The train branches only call it with groups that hold at least one segment.
     */
    private fun buildSegmentItem(
        recordIndex: RecordIndex,
        tripIndex: TripIndex,
        isEditable: Boolean,
        bookingSegments: List<BookingSegmentJson>,
        step1Ticket: Step1Ticket,
    ): SegmentParams {
        // The segment index is taken from the trip index, not from any position within
        // `bookingSegments`.
        val segmentId = SegmentId(recordIndex = recordIndex, segmentIndex = SegmentIndex(tripIndex.value))
        
        // `segmentVmId` packs both indices, so record 2 on trip 1 gives 2 + 1 * 100 = 102; pairs
        // stay distinct while the record index is below 100. For the description, segments A→B and
        // B→C fold to `[[A, B], [C]]`, which flatten to `A, B, C` and join to three city names
        // separated by a non-breaking space and a dash. A code missing from `transportStations`
        // yields an empty name but keeps its separator. The mark is the first segment's equipment
        // in title case, or empty when there is none.
        return SegmentParams(
            segmentId = segmentId,
            segmentVmId = recordIndex.value + tripIndex.value * 100,
            // City names along the route: the first departure, then every arrival
            description = bookingSegments
                .drop(1)
                .fold(
                    initial = mutableListOf(
                        listOf(
                            bookingSegments.first()
                                .departureAirportCode,
                            bookingSegments.first()
                                .arrivalAirportCode,
                        ),
                    ),
                    operation = { acc, segment ->
                        acc.add(listOf(segment.arrivalAirportCode))
                        acc
                    },
                )
                .flatten()
                .joinToString("\u00A0— ") { airportCode ->
                    step1Ticket.transportStations[airportCode]?.cityName ?: ""
                },
            mark = bookingSegments.first()
                .equipment?.toTitleCase() ?: "",
            isNeedGuideCall = isEditable,
        )
    }
    
    /**
     * Produces at most one item per record within a single trip, in the order each record first
     * appears.
     */
    private fun buildRecordItems(
        step1Ticket: Step1Ticket,
        tripIndex: TripIndex,
        bookingSegments: List<BookingSegmentJson>,
        tariffState: TariffState,
        isPaidSeatSelectionEnabled: Boolean,
        baggageProducts: Collection<BaggageProduct>,
        cart: Cart,
        travellersReadyState: TravellerGroup,
        railwayState: RailwayState?,
        isTrainSeatStepValid: Boolean,
        zeroBaggageSelectedSet: Set<BaggagePreSelection>,
    ): List<DetailsItem> {
        return buildMap<RecordIndex, MutableList<BookingSegmentJson>> {
            bookingSegments.forEach { segment ->
                val groupKey = RecordIndex(segment.recordIndex)
                // Creates the group list on the first segment of a record and appends to it for
                // later segments, so each segment lands in exactly one group.
                val itemList = getOrPut(key = groupKey) { mutableListOf() }
                itemList += segment
            }
        }.mapNotNull { (recordIndex, items) ->
            when (step1Ticket.transportModes[recordIndex]) {
                // The train branch builds `SegmentParams` from this record's segments and lets the
                // railway builder add traveller and seat-step state to it.
                TransportType.TRAIN -> {
                    val railwayStepState = buildSegmentItem(
                        recordIndex = recordIndex,
                        tripIndex = tripIndex,
                        bookingSegments = items,
                        isEditable = isPaidSeatSelectionEnabled,
                        step1Ticket = step1Ticket,
                    ).let { segmentItem ->
                        railwayItemBuilder.buildViewState(
                            railwaySegment = segmentItem,
                            travellersReadyState = travellersReadyState,
                            railwayState = railwayState,
                            isTrainSeatStepValid = isTrainSeatStepValid,
                        )
                    }
                    railwayStepState
                }
                
                // `hasFareTable` falls back to false when `initialTariffs` holds no entry for this
                // record.
                TransportType.AIRPLANE -> aviaBaggageBuilder.createStepState(
                    recordIndex = recordIndex,
                    tripIndex = tripIndex,
                    hasFareTable = tariffState.initialTariffs[recordIndex]?.isFareTableExists() ?: false,
                    bookingSegments = items,
                    tariffState = tariffState,
                    step1Ticket = step1Ticket,
                    isPaidSeatSelectionEnabled = isPaidSeatSelectionEnabled,
                    baggageProducts = baggageProducts,
                    cart = cart,
                    zeroBaggageSelectedSet = zeroBaggageSelectedSet,
                )
                
                // A record with no known transport mode yields no item, and `mapNotNull` removes
                // it from the result.
                null -> null
            }
        }
    }
    
    /**
     * This is the public entry point. `isEditable` is passed on as `isPaidSeatSelectionEnabled`,
     * and `isGroupValid` as `isTrainSeatStepValid`.
     */
    fun buildItems(
        step1Ticket: Step1Ticket,
        tariffState: TariffState,
        isEditable: Boolean,
        baggageProducts: Collection<BaggageProduct>,
        cart: Cart,
        travellersReadyState: TravellerGroup,
        railwayState: RailwayState?,
        isGroupValid: Boolean,
        zeroBaggageSelectedSet: Set<BaggagePreSelection>,
    ): List<DetailsItem> {
        // True only when every segment shares one record index. An empty segment list gives zero
        // groups and therefore false.
        val sameRecordIndex = step1Ticket.bookingSegmentList.groupBy { segment ->
            segment.recordIndex
        }.size == 1
        
        // Each trip's group keeps its segments in their original order, which `buildRouteHeader`
        // depends on for the first departure and last arrival.
        return buildMap<TripIndex, MutableList<BookingSegmentJson>> {
            step1Ticket.bookingSegmentList.forEach { segment ->
                val tripIndex = TripIndex(segment.tripIndex)
                val groupKey = tripIndex
                val itemList = getOrPut(key = groupKey) { mutableListOf() }
                itemList += segment
            }
        }.map { (tripIndex, segments) ->
            buildList<DetailsItem> {
                // The header always comes before the trip's items. Every group holds at least one
                // segment, so `first()` and `last()` in `buildRouteHeader` cannot fail here.
                add(buildRouteHeader(step1Ticket, tripIndex, segments))
                // A round trip booked entirely under one record gets one item per trip, built from
                // the first segment's record and, for flights, by `aviaTariffBuilder`. All other
                // tickets get one item per record through `buildRecordItems`.
                if (step1Ticket.isRoundTrip && sameRecordIndex) {
                    // A null result adds nothing, leaving the trip with only its header.
                    buildSingleItem(
                        step1Ticket = step1Ticket,
                        tripIndex = tripIndex,
                        bookingSegments = segments,
                        tariffState = tariffState,
                        isPaidSeatSelectionEnabled = isEditable,
                        baggageProducts = baggageProducts,
                        cart = cart,
                        travellersReadyState = travellersReadyState,
                        railwayState = railwayState,
                        isTrainSeatStepValid = isGroupValid,
                        zeroBaggageSelectedSet = zeroBaggageSelectedSet,
                    )?.also { segmentState ->
                        add(segmentState)
                    }
                } else {
                    // For example, a trip with two records of known mode contributes three items:
                    // the header plus one item for each record.
                    addAll(
                        buildRecordItems(
                            step1Ticket = step1Ticket,
                            tripIndex = tripIndex,
                            bookingSegments = segments,
                            tariffState = tariffState,
                            isPaidSeatSelectionEnabled = isEditable,
                            baggageProducts = baggageProducts,
                            cart = cart,
                            travellersReadyState = travellersReadyState,
                            railwayState = railwayState,
                            isTrainSeatStepValid = isGroupValid,
                            zeroBaggageSelectedSet = zeroBaggageSelectedSet,
                        )
                    )
                }
            }
        }.flatten()
    }
    
    /**
     * The title names the city of the trip's first departure and the city of its last arrival; a
     * station missing from `transportStations` leaves its slot empty.
     */
    private fun buildRouteHeader(
        step1Ticket: Step1Ticket,
        tripIndex: TripIndex,
        bookingSegments: List<BookingSegmentJson>,
    ): DetailsItem.TitleItem {
        return DetailsItem.TitleItem(
            tripIndex = tripIndex,
            title = Text.fromResource(
                StringResources.tripRouteTitle,
                Content.fromString(
                    step1Ticket.transportStations[bookingSegments.first()
                        .departureAirportCode]?.cityName ?: "",
                ),
                Content.fromString(
                    step1Ticket.transportStations[bookingSegments.last()
                        .arrivalAirportCode]?.cityName ?: "",
                ),
            ),
        )
    }
    
    /**
     * Every segment is treated as part of the first segment's record. The function returns null
     * when the list is empty or that record has no known transport mode.
     */
    private fun buildSingleItem(
        step1Ticket: Step1Ticket,
        tripIndex: TripIndex,
        bookingSegments: List<BookingSegmentJson>,
        tariffState: TariffState,
        isPaidSeatSelectionEnabled: Boolean,
        baggageProducts: Collection<BaggageProduct>,
        cart: Cart,
        travellersReadyState: TravellerGroup,
        railwayState: RailwayState?,
        isTrainSeatStepValid: Boolean,
        zeroBaggageSelectedSet: Set<BaggagePreSelection>,
    ): DetailsItem? = bookingSegments.firstOrNull()?.let { firstItem ->
        when (step1Ticket.transportModes[RecordIndex(firstItem.recordIndex)]) {
            // This branch matches the train branch in `buildRecordItems`, but it passes in all of
            // the trip's segments rather than a single record's group.
            TransportType.TRAIN -> {
                val railwayStepState = buildSegmentItem(
                    recordIndex = RecordIndex(firstItem.recordIndex),
                    tripIndex = tripIndex,
                    bookingSegments = bookingSegments,
                    isEditable = isPaidSeatSelectionEnabled,
                    step1Ticket = step1Ticket,
                ).let { segmentItem ->
                    railwayItemBuilder.buildViewState(
                        railwaySegment = segmentItem,
                        travellersReadyState = travellersReadyState,
                        railwayState = railwayState,
                        isTrainSeatStepValid = isTrainSeatStepValid,
                    )
                }
                railwayStepState
            }
            
            // Flights on this path use `aviaTariffBuilder`, whereas the per-record path uses
            // `aviaBaggageBuilder`. `hasFareTable` is false when the record has no initial tariff.
            TransportType.AIRPLANE -> aviaTariffBuilder.createStepState(
                recordIndex = RecordIndex(firstItem.recordIndex),
                tripIndex = tripIndex,
                hasFareTable = tariffState.initialTariffs[RecordIndex(firstItem.recordIndex)]?.isFareTableExists() ?: false,
                bookingSegments = bookingSegments,
                tariffState = tariffState,
                step1Ticket = step1Ticket,
                isPaidSeatSelectionEnabled = isPaidSeatSelectionEnabled,
                baggageProducts = baggageProducts,
                cart = cart,
                zeroBaggageSelectedSet = zeroBaggageSelectedSet,
            )
            
            // When the record is missing from `transportModes`, no step item is built and only the
            // header is added.
            null -> null
        }
    }
    
}
