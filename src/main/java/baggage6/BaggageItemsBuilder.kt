/*
 * Turns a booking's itinerary into the list of detail items for the baggage and fare step: route
 * title rows, followed by one fare-and-baggage item per flight record or trip, or a seat item per
 * train record. createBaggageItems is the entry point. It sends a round trip with exactly one
 * record down the two-trip path (buildConnectingItems, buildTripItem) and every other itinerary
 * down the per-record path (buildItineraryItems, buildSegmentItem). Each flight item gets its
 * baggage state from baggageStateCalculator and carries a callback for four search options. These
 * post analytics events, select a fare, or report baggage and open the travel details step through
 * applyRalveNex. The builder keeps no mutable state of its own; each call reads fares,
 * configuration and prices from the injected collaborators.
 */
package baggage6

import search.params.SearchOption
import airlines.AirlinesRepo
import railway.analytics.CarEventBus
import ancillary4.BaggageProduct
import app.avia.model.AviaFareId
import feature.callbacks.ProgressView
import booking.baggage.BaggageAction
import booking.baggage.BaggageRequest
import ralvenex.BaggagePreSelection
import app.booking.baggage.BaggageItemsMapper
import booking5.Booking
import cart.Cart
import app.transport.codes.AirlineCodes
import app.transport.codes.CarrierCode
import app.transport.codes.LocationCode
import app.transport.codes.FlightNumber
import api.contract.AppConfiguration2
import app.format.PriceFormatter
import fare.FareRecordId
import app.booking.analytics2.AdditionalFareSelectEvent
import app.booking.analytics2.AdditionalFareTabClickEvent
import app.search.state.FareSearchState
import app.search.state.PlaceCountOption
import cynevan.FareSelector
import app.itinerary3.Itinerary
import app.itinerary3.ItineraryRecord
import app.itinerary3.ItinerarySegment
import app.itinerary3.ItineraryTrip
import action.ValueProvider
import app.navigation10.AuthNavigator
import app.pricing.CartStateCombiner
import app.pricing.PriceState
import resources.StringResources
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.TripIndex
import app.booking.analytics.FaresScrollEvent
import app.booking.step.TravelDetailsStep
import app.avia.fare.FareGroupMapper
import app.core.text.Content
import app.core.text.Text
import app.travel.state.AirlineCarrierInfo
import app.travel.state.AirlineState
import app.travel.state.AviaTariffState
import app.travel.state.BaggageState
import app.travel.state.DetailsItem
import app.booking.baggage.BriroLixMapper
import app.booking.baggage.SegmentParams
import app.itinerary3.TransportMode
import app.navigation3.AppRouter
import app.passengers3.RailwayState
import app.traveller2.TravellerGroup
import railway.callback.SegmentActionListener
import railway.mapping.RailwayTariffCodes
import ru.zenvinex.core.main.model.SegmentId
import ru.zenvinex.core.main.model.SegmentIndex
import ru.zenvinex.core.main.utils.toTitleCase

/**
 * router, railwayResourcesMapper and railwayAnalytics are plain constructor parameters, not
 * properties; they are only passed on to railwayItemBuilder, while the other dependencies are read
 * by the flight item builders and their callbacks.
 */
class BaggageItemsBuilder(
    private val localizationRepository: ValueProvider,
    private val appConfigurationRepo: AppConfiguration2,
    private val airlinesRepo: AirlinesRepo,
    private val aviaTariffMapper: FareGroupMapper,
    private val selectAviaFareUseCase: FareSelector,
    private val currencyTool: PriceFormatter,
    private val step1BaggageAnalytics: ProgressView,
    private val step1Router: AuthNavigator,
    private val analyticsEventBroker: CarEventBus,
    private val getPaymentSummaryUseCase: CartStateCombiner,
    router: AppRouter,
    railwayResourcesMapper: RailwayTariffCodes,
    railwayAnalytics: SegmentActionListener,
) {
    /**
     * Computes each flight item's BaggageState from the baggage products, cart and selected fare;
     * it shares currencyTool with railwayItemBuilder.
     */
    private val baggageStateCalculator = BaggageItemsMapper(currencyTool)

    /**
     * Builds a train record's item: its travellers with their seats and the seat selection action.
     */
    private val railwayItemBuilder = BriroLixMapper(
        currencyTool = currencyTool,
        router = router,
        railwayResourcesMapper = railwayResourcesMapper,
        railwayAnalytics = railwayAnalytics,
    )

    /**
     * General path, used for every itinerary except a round trip with exactly one record; it also
     * covers train records, which the two-trip path does not handle.
     */
    private fun buildItineraryItems(
        itinerary: Itinerary,
        booking: Booking,
        baggageOffers: Collection<BaggageProduct>,
        cart: Cart,
        isEditable: Boolean,
        aviaFares: FareSearchState,
        zeroBaggageSelectedSet: Set<BaggagePreSelection>,
        travellersReadyState: TravellerGroup,
        railwayState: RailwayState?,
        isGroupValid: Boolean,
    ): List<DetailsItem> {
        return buildList<DetailsItem> {
            val departureCityName =
                itinerary.departureInfo.locationInfo.cityName
            val arrivalCityName =
                itinerary.arrivalInfo.locationInfo.cityName
            // The title uses the whole itinerary's first and last cities, not any single record's.
            add(buildRouteHeader(0, departureCityName, arrivalCityName))

            // Each record gets one segment item in the map's iteration order. Every item gets its
            // own record's departure and arrival airport codes, from its first and last segments,
            // and there is only the single route header at section 0. A train record gets the train's
            // item (its travellers' seats and the seat selection), which its trip's segment names.
            for (itineraryRecord in itinerary.records.values) {
                // A train record becomes a seat item built by railwayItemBuilder; every other
                // record becomes a flight item.
                if (itineraryRecord.transportType == TransportMode.RZD) {
                    // Only the first segment's trip index and transport model feed the train item;
                    // a record with no segments throws NoSuchElementException here.
                    val first = itineraryRecord.segments.first()
                    // The item index is the record index plus 100, e.g. record 2 gives 102, the
                    // same numbering buildSegmentItem uses. isEditable is worked out again from
                    // the booking status, with the same FARE_FOUND test createBaggageItems uses,
                    // and transportName falls back to an empty string when the carrier has no
                    // transport model code.
                    add(
                        railwayItemBuilder.buildViewState(
                            params = SegmentParams(
                                segmentId = SegmentId(itineraryRecord.recordIndex, SegmentIndex(first.tripIndex.value)),
                                index = itineraryRecord.recordIndex.value + 100,
                                title = joinSegmentNames(itineraryRecord.segments),
                                transportName = first.carrierInfo.transportModelCode?.value?.toTitleCase() ?: "",
                                isEditable = booking.bookingStatus == Booking.BookingStatus.FARE_FOUND,
                            ),
                            travellersReadyState = travellersReadyState,
                            railwayState = railwayState,
                            isGroupValid = isGroupValid,
                        )
                    )
                    // Skips the flight item, so a train record never reaches buildSegmentItem.
                    continue
                }
                // Passes the record's own end points: the first segment's departure code and the
                // last segment's arrival code, e.g. A→B, B→C gives A and C.
                add(
                    buildSegmentItem(
                        itinerary,
                        booking,
                        itineraryRecord,
                        itineraryRecord.segments.first().departure.locationCode,
                        itineraryRecord.segments.last().arrival.locationCode,
                        isEditable,
                        baggageOffers,
                        cart,
                        aviaFares,
                        zeroBaggageSelectedSet
                    )
                )
            }
        }
    }

    /**
     * The section index places the title (0 for the outbound direction, 1 for the return); the two
     * city names fill the resource's two arguments in order, so swapping them gives the reverse
     * title.
     */
    private fun buildRouteHeader(
        sectionIndex: Int,
        departureCityName: String,
        arrivalCityName: String
    ): DetailsItem.Title = DetailsItem.Title(
        sectionIndex,
        Text.ofResource(
            StringResources.route_cities_title,
            Content.ofString(departureCityName),
            Content.ofString(arrivalCityName)
        )
    )

    /**
     * Two-trip path for a round trip held in a single record: it emits a title and a flight item
     * for each of the record's two trips, four items in all.
     */
    private fun buildConnectingItems(
        itinerary: Itinerary.RoundTripItinerary,
        booking: Booking,
        baggageOffers: Collection<BaggageProduct>,
        cart: Cart,
        isEditable: Boolean,
        aviaFares: FareSearchState,
        zeroBaggageSelectedSet: Set<BaggagePreSelection>,
    ): List<DetailsItem> {
        return buildList<DetailsItem> {
            val departureCityName =
                itinerary.departureInfo.locationInfo.cityName
            val arrivalCityName =
                itinerary.arrivalInfo.locationInfo.cityName
            // Trip 1 (departure from itinerary departure)
            add(buildRouteHeader(0, departureCityName, arrivalCityName))
            // Both trip items use record index 0 for fare lookup, fare grouping, fare selection
            // and analytics; only their trip index, and so their item index, differs.
            val recordIndex = RecordIndex(0)
            // The outbound trip runs from the itinerary's departure code to its arrival code, and
            // the return trip reverses them.
            add(
                buildTripItem(
                    itinerary,
                    booking,
                    recordIndex,
                    itinerary.firstTrip,
                    itinerary.departureInfo.locationCode,
                    itinerary.arrivalInfo.locationCode,
                    null,
                    isEditable,
                    baggageOffers,
                    cart,
                    aviaFares,
                    zeroBaggageSelectedSet
                )
            )
            // Trip 2 (return from itinerary arrival)
            val sameTariffsSegmentName = joinSegmentNames(itinerary.firstTrip.segments)
            // The return title at section 1 swaps the cities. The name computed just above comes
            // from the outbound trip's segments, e.g. outbound A→B, B→C gives "A — B — C", and it
            // is shown on the return item.
            add(buildRouteHeader(1, arrivalCityName, departureCityName))
            // Only the return trip gets the outbound trip's route name, so only it is marked
            // isSameTariffsRecord. The outbound trip passes null, which leaves isSameTariffsRecord false
            // and the name empty.
            add(
                buildTripItem(
                    itinerary,
                    booking,
                    recordIndex,
                    itinerary.lastTrip,
                    itinerary.arrivalInfo.locationCode,
                    itinerary.departureInfo.locationCode,
                    sameTariffsSegmentName,
                    isEditable,
                    baggageOffers,
                    cart,
                    aviaFares,
                    zeroBaggageSelectedSet
                )
            )
        }
    }

    /**
     * Builds a route label from city names: the first segment adds its departure and arrival
     * cities, and each later segment adds only its arrival city. The names are joined with a
     * no-break space plus an em dash, so the dash never starts a new line. Three segments X→Y,
     * Y→Z, Z→W give "X — Y — Z — W". An empty list throws at first().
     */
    private fun joinSegmentNames(segments: List<ItinerarySegment>): String = buildList<List<String>> {
        val firstSegment = segments.first()
        add(
            listOf(
                firstSegment.departure.locationInfo.cityName,
                firstSegment.arrival.locationInfo.cityName
            )
        )
        // The first segment is skipped here because both of its cities were already added; each
        // later segment's departure equals the previous arrival only if the segments connect, and
        // the code does not check that.
        for (segment in segments.drop(1)) {
            add(listOf(segment.arrival.locationInfo.cityName))
        }
    }.flatten().joinToString(separator = "\u00A0— ")

    /**
     * Builds the flight item for one record on the general path. Fares, groups, the item index and
     * analytics all key off this record's index, and the carriers come from its first segment.
     */
    private fun buildSegmentItem(
        itinerary: Itinerary,
        booking: Booking,
        record: ItineraryRecord,
        departureAirportCode: LocationCode,
        arrivalAirportCode: LocationCode,
        isEditable: Boolean,
        baggageProducts: Collection<BaggageProduct>,
        cart: Cart,
        aviaFares: FareSearchState,
        zeroBaggageSelectedSet: Set<BaggagePreSelection>,
    ): DetailsItem.AviaState {
        val recordIndex = record.recordIndex
        // Null when no fare is selected for this record. The value is captured once, so the
        // callbacks below see the fare that was selected when the item was built, not any later
        // choice.
        val fare = aviaFares.getSelectedFares()[recordIndex]
        // Keys are the cabin class groups (used for chips and the preselection), and values are
        // their fares; this path passes false where buildTripItem passes true.
        val groupsMap = aviaTariffMapper.groupFares(false, recordIndex.value)
        // Chips show only when the config flag is on and the group count isn't exactly one, e.g.
        // three groups with the flag on show chips, and one group never does.
        val showCabinClassFilters =
            appConfigurationRepo.appConfig.isLoggingEnabled && groupsMap.keys.size != 1

        // The chip matches when a group id equals the selected fare's cabin class name.
        var preSelectedItem =
            groupsMap.keys.find { it.id == aviaFares.getSelectedFares()[recordIndex]?.cabinClass?.name.orEmpty() }
        // Falls back to the first group when nothing matches; an empty group map throws
        // NoSuchElementException here.
        val defaultCabinClassState = preSelectedItem ?: groupsMap.keys.first()

        // The first segment alone supplies the carriers, fare-table flag and trip index for
        // the whole record. A record with no segments throws here.
        val fs = record.segments.first()
        // The title is the record's joined city names, and the codes are the record's end points
        // passed in by the caller; this TravelInfo is later handed to the travel details step.
        val travelInfo = TravelDetailsStep.TravelInfo(
            sectionTitle = joinSegmentNames(record.segments),
            departureCode = departureAirportCode,
            arrivalCode = arrivalAirportCode
        )
        val transportationCode = FlightNumber(fs.transportNumber)
        val operatingCode = fs.carrierInfo.operatingCarrier
        // Both carriers are resolved together with the first segment's flight number; the resolved
        // codes drive the airline name lookup, the fare table code and the icon colours and codes.
        val operatingCodeDecoded = AirlineCodes.resolveCarrier(operatingCode, transportationCode)
        val marketingCode = fs.carrierInfo.marketingCarrier
        val marketingCodeDecoded = AirlineCodes.resolveCarrier(marketingCode, transportationCode)
        // Wrapped id of the selected fare; it stays null without a selection, so the baggage state
        // gets a null selectedTariffId.
        val fareId = if (fare != null) {
            FareRecordId(fare.id.value)
        } else {
            null
        }
        // The trip index comes from the first segment, not from the record.
        val tripIndex = fs.tripIndex
        // Only the first place-count option decides; no such option counts as known
        val hasBaggageOptions = fare != null &&
            fare.options.firstOrNull { option -> option is PlaceCountOption } !is PlaceCountOption.PlaceCountUnknown
        // tariffCount is the number of cabin class groups, not the number of individual fares.
        val baggageState = baggageStateCalculator.buildBaggageState(
            recordIndex = recordIndex,
            tripIndex = tripIndex,
            baggageProducts = baggageProducts,
            cart = cart,
            tariffCount = groupsMap.values.size,
            isSameTariffsRecord = false,
            sameTariffsSegmentName = "",
            isEnabled = isEditable,
            selectedTariffId = fareId?.id,
            tariffHasBaggage = hasBaggageOptions,
            zeroBaggageSelectedSet = zeroBaggageSelectedSet,
        )

        // Index is record index plus 100, e.g. record 1 gives 101. The transport name is the
        // operating carrier's name from the localization value's airline map, or empty when
        // missing. The same-tariffs info and round-trip info are always off on this path.
        // Horizontal scrolling follows the same config flag as the chips. Icon colours are looked
        // up by each carrier code's airline prefix.
        return DetailsItem.AviaState(
            index = recordIndex.value + 100,
            title = travelInfo.sectionTitle,
            transportName = localizationRepository.getValue().getOrThrow()
                ?.getAirlines()?.get(CarrierCode(operatingCodeDecoded))?.name ?: "",
            aboutTariffState = AirlineState(
                isVisible = fs.fareTableExists,
                airlineCode = CarrierCode(
                    marketingCodeDecoded
                ).airlinePrefix()
            ),
            sameTariffsSegmentName = "",
            isSameTariffsRecordInfoVisible = false,
            isHorizontalScrollingEnable = appConfigurationRepo.appConfig.isLoggingEnabled,
            cabinClassTariffsMap = groupsMap,
            isCabinClassChipsEnabled = showCabinClassFilters,
            preSelectedCabinClass = defaultCabinClassState,
            isRoundTripInfoVisible = false,
            iconState = AirlineCarrierInfo(
                airlineColor = airlinesRepo.getPosition(
                    CarrierCode(marketingCodeDecoded).airlinePrefix()
                ),
                carrierColor = airlinesRepo.getPosition(
                    CarrierCode(operatingCodeDecoded).airlinePrefix()
                ),
                airlineCode = marketingCodeDecoded,
                carrierCode = operatingCodeDecoded
            ),
            baggageState = baggageState,
        ) { action ->
            when (action) {
                is SearchOption.CabinClassFilter -> {
                    // The price is read when the tab is clicked: the discounted amount while
                    // pricing is available, and 0 when it isn't.
                    val paymentSummaryUseCase = getPaymentSummaryUseCase.computeState()
                    val price = when (paymentSummaryUseCase) {
                        is PriceState.Available -> paymentSummaryUseCase.priceInfo
                            .discountedPrice
                            .amount
                        PriceState.Unavailable -> 0L
                    }
                    val event = AdditionalFareTabClickEvent(
                        itinerary, booking, price, action.cabinClassId, action.minPriceInCents
                    )
                    analyticsEventBroker.post(event)
                }

                // Hands over the fares of all groups flattened in group order, so the selected
                // fare is found whichever cabin class it sits in.
                SearchOption.UnfilteredOption -> applyRalveNex(
                    recordIndex,
                    fs.tripIndex,
                    groupsMap.values.flatten(),
                    travelInfo,
                    baggageState
                )

                is SearchOption.OrderId -> {
                    // Selects the fare before the price is read, so the event's price is computed
                    // after the selection call.
                    selectAviaFareUseCase.selectFare(recordIndex.value, action.id)

                    // The same price rule as the tab click: the discounted amount, or 0 when
                    // unavailable.
                    val paymentSummaryUseCase = getPaymentSummaryUseCase.computeState()
                    val price = when (paymentSummaryUseCase) {
                        is PriceState.Available -> paymentSummaryUseCase.priceInfo
                            .discountedPrice
                            .amount
                        PriceState.Unavailable -> 0L
                    }
                    // first throws NoSuchElementException if action.id is not among the
                    // record's fares.
                    analyticsEventBroker.post(
                        AdditionalFareSelectEvent(
                            itinerary,
                            booking,
                            fare?.cabinClass?.name ?: "",
                            aviaFares.getFaresForRecord(recordIndex.value).first { it.id.value == action.id },
                            tripIndex,
                            price
                        )
                    )
                }

                is SearchOption.SegmentRequest -> {
                    // Forwards the scroll details unchanged, tagged with the first segment's trip
                    // index and this record's index.
                    analyticsEventBroker.post(
                        FaresScrollEvent(
                            itinerary,
                            booking,
                            fs.tripIndex.value,
                            recordIndex,
                            action.direction,
                            action.length,
                            action.position,
                            action.time
                        )
                    )
                }
            }
        }
    }

    /**
     * Builds one trip's flight item on the two-trip path. Compared with buildSegmentItem, it
     * groups fares with true and takes its index and trip index from the trip. It fills the
     * same-tariffs fields from sameTariffsSegmentName, shows round-trip info, and ties horizontal
     * scrolling to isSearchEnabled.
     */
    private fun buildTripItem(
        itinerary: Itinerary.RoundTripItinerary,
        booking: Booking,
        recordIndex: RecordIndex,
        trip: ItineraryTrip,
        departureAirportCode: LocationCode,
        arrivalAirportCode: LocationCode,
        sameTariffsSegmentName: String?,
        isEditable: Boolean,
        baggageProducts: Collection<BaggageProduct>,
        cart: Cart,
        aviaFares: FareSearchState,
        zeroBaggageSelectedSet: Set<BaggagePreSelection>,
    ): DetailsItem.AviaState {
        // Both trips pass record index 0, so both items read the same selected fare. It is
        // captured at build time for the callbacks.
        val fare = aviaFares.getSelectedFares()[recordIndex]
        val groupsMap = aviaTariffMapper.groupFares(true, recordIndex.value)
        // The same chip rule as buildSegmentItem: the flag is on and the group count isn't exactly
        // one.
        val showCabinClassFilters =
            appConfigurationRepo.appConfig.isLoggingEnabled && groupsMap.keys.size != 1
        // An unmatched or missing fare falls back to the first group; an empty map throws at
        // first().
        val preSelectedItem =
            groupsMap.keys.find { it.id == (fare?.cabinClass?.name.orEmpty()) }
        val defaultCabinClassState = preSelectedItem ?: groupsMap.keys.first()

        // The trip's first segment supplies the carriers, flight number and fare table flag; a
        // trip with no segments throws here.
        val fs = trip.segments.first()
        val travelInfo = TravelDetailsStep.TravelInfo(
            sectionTitle = joinSegmentNames(trip.segments),
            departureCode = departureAirportCode, arrivalCode = arrivalAirportCode
        )

        val transportationCode = FlightNumber(fs.transportNumber)
        val operatingCode = fs.carrierInfo.operatingCarrier
        // Carrier codes are resolved with the flight number, as in buildSegmentItem.
        val operatingCodeDecoded = AirlineCodes.resolveCarrier(operatingCode, transportationCode)
        val marketingCode = fs.carrierInfo.marketingCarrier
        val marketingCodeDecoded = AirlineCodes.resolveCarrier(marketingCode, transportationCode)
        // Null without a selected fare, which passes a null selectedTariffId.
        val fareId = if (fare != null) {
            FareRecordId(fare.id.value)
        } else {
            null
        }
        // Only the first place-count option decides; no such option counts as known
        val hasBaggageOptions = fare != null &&
            fare.options.firstOrNull { option -> option is PlaceCountOption } !is PlaceCountOption.PlaceCountUnknown

        // Taken from the trip itself; it sets the item index, the baggage state, analytics and
        // navigation.
        val tripIndex = trip.tripIndex
        // A non-null name (only the return trip's) marks the record as same-tariffs, and a null
        // becomes false with an empty name.
        val baggageState = baggageStateCalculator.buildBaggageState(
            recordIndex = recordIndex,
            tripIndex = tripIndex,
            baggageProducts = baggageProducts,
            cart = cart,
            tariffCount = groupsMap.values.size,
            isSameTariffsRecord = sameTariffsSegmentName != null,
            sameTariffsSegmentName = sameTariffsSegmentName ?: "",
            isEnabled = isEditable,
            selectedTariffId = fareId?.id,
            tariffHasBaggage = hasBaggageOptions,
            zeroBaggageSelectedSet = zeroBaggageSelectedSet,
        )

        // The index is trip index plus 100, e.g. trip 1 gives 101, so the two trips sharing record
        // 0 still get distinct indices. Icon colours here are looked up with the full resolved
        // carrier codes, not their airline prefixes.
        return DetailsItem.AviaState(
            index = tripIndex.value + 100,
            title = travelInfo.sectionTitle,
            aboutTariffState = AirlineState(
                isVisible = fs.fareTableExists,
                airlineCode = CarrierCode(marketingCodeDecoded).airlinePrefix()
            ),
            transportName = localizationRepository.getValue().getOrThrow()
                ?.getAirlines()?.get(CarrierCode(operatingCodeDecoded))?.name ?: "",
            sameTariffsSegmentName = sameTariffsSegmentName ?: "",
            isSameTariffsRecordInfoVisible = sameTariffsSegmentName != null,
            isHorizontalScrollingEnable = appConfigurationRepo.appConfig.isSearchEnabled,
            cabinClassTariffsMap = groupsMap,
            isCabinClassChipsEnabled = showCabinClassFilters,
            preSelectedCabinClass = defaultCabinClassState,
            isRoundTripInfoVisible = true,
            iconState = AirlineCarrierInfo(
                airlineColor = airlinesRepo.getPosition(marketingCodeDecoded),
                carrierColor = airlinesRepo.getPosition(operatingCodeDecoded),
                airlineCode = marketingCodeDecoded,
                carrierCode = operatingCodeDecoded
            ),
            baggageState = baggageState,
        ) { action ->
            when (action) {
                is SearchOption.CabinClassFilter -> {
                    // Read at click time: the discounted amount while pricing is available, or 0.
                    val paymentSummaryUseCase = getPaymentSummaryUseCase.computeState()
                    val price = when (paymentSummaryUseCase) {
                        is PriceState.Available -> paymentSummaryUseCase.priceInfo
                            .discountedPrice
                            .amount
                        PriceState.Unavailable -> 0L
                    }
                    val event = AdditionalFareTabClickEvent(
                        itinerary, booking, price, action.cabinClassId, action.minPriceInCents
                    )
                    analyticsEventBroker.post(event)
                }

                // Passes every group's fares flattened, together with this trip's index and
                // baggage state.
                SearchOption.UnfilteredOption -> applyRalveNex(
                    recordIndex,
                    tripIndex,
                    groupsMap.values.flatten(),
                    travelInfo,
                    baggageState
                )

                is SearchOption.OrderId -> {
                    // Selection goes to record 0 for either trip, before the price is read.
                    selectAviaFareUseCase.selectFare(recordIndex.value, action.id)

                    // The same price rule as the tab click.
                    val paymentSummaryUseCase = getPaymentSummaryUseCase.computeState()
                    val price = when (paymentSummaryUseCase) {
                        is PriceState.Available -> paymentSummaryUseCase.priceInfo
                            .discountedPrice
                            .amount
                        PriceState.Unavailable -> 0L
                    }
                    // The cabin class comes from the fare captured at build time, and the fare
                    // object is looked up by the clicked id, so the two can differ after a change
                    // of selection.
                    analyticsEventBroker.post(
                        AdditionalFareSelectEvent(
                            itinerary,
                            booking,
                            fare?.cabinClass?.name ?: "",
                            aviaFares.getFaresForRecord(recordIndex.value)
                                .first { it.id.value == action.id },
                            tripIndex,
                            price
                        )
                    )
                }

                is SearchOption.SegmentRequest -> {
                    // Tagged with this trip's index and record 0.
                    analyticsEventBroker.post(
                        FaresScrollEvent(
                            itinerary,
                            booking,
                            tripIndex.value,
                            recordIndex,
                            action.direction,
                            action.length,
                            action.position,
                            action.time
                        )
                    )
                }
            }
        }
    }

    /**
     * Handles the unfiltered option in two steps. It first reports an ADD baggage request with the
     * record index, trip index and the item's total baggage price. It then opens the travel
     * details step for the selected tariff. When no tariff is selected, only the report happens.
     */
    private fun applyRalveNex(
        recordIndex: RecordIndex,
        tripIndex: TripIndex,
        tariffs: List<AviaTariffState>,
        travelInfo: TravelDetailsStep.TravelInfo,
        baggageState: BaggageState
    ) {
        step1BaggageAnalytics.showChanges(
            BaggageRequest(
                BaggageAction.ADD,
                recordIndex.value,
                tripIndex.value,
                baggageState.totalBaggagePrice
            )
        )
        // The first selected tariff in flattened group order wins; its id is wrapped as a
        // FareRecordId before navigating.
        tariffs
            .find { it.isSelected }
            ?.id
            ?.let { aviaFareID ->
                val fareId = FareRecordId(aviaFareID.id)
                // The step receives the fare id, record index, trip index and the TravelInfo built
                // with the item.
                step1Router.showDaScreen(
                    TravelDetailsStep(fareId.id, recordIndex.value, tripIndex, travelInfo)
                )
            }
    }

    /**
     * Public entry point. Items are editable only while the booking status is FARE_FOUND. The
     * traveller group, railway state and group validity are used only on the general path, for
     * train records.
     */
    fun createBaggageItems(
        booking: Booking,
        itinerary: Itinerary,
        aviaFares: FareSearchState,
        baggageOffers: Collection<BaggageProduct>,
        cart: Cart,
        zeroBaggageSelectedSet: Set<BaggagePreSelection>,
        travellersReadyState: TravellerGroup,
        railwayState: RailwayState?,
        isGroupValid: Boolean,
    ): List<DetailsItem> {
        // A round trip with one record gives title, trip item, title, trip item. A round trip with
        // two records goes to the general path instead and gets one title plus one item per
        // record.
        return if (itinerary is Itinerary.RoundTripItinerary && itinerary.records.size == 1) {
            buildConnectingItems(
                itinerary = itinerary,
                isEditable = booking.bookingStatus == Booking.BookingStatus.FARE_FOUND,
                booking = booking,
                baggageOffers = baggageOffers,
                cart = cart,
                aviaFares = aviaFares,
                zeroBaggageSelectedSet = zeroBaggageSelectedSet
            )
        } else {
            buildItineraryItems(
                itinerary = itinerary,
                isEditable = booking.bookingStatus == Booking.BookingStatus.FARE_FOUND,
                booking = booking,
                baggageOffers = baggageOffers,
                cart = cart,
                aviaFares = aviaFares,
                zeroBaggageSelectedSet = zeroBaggageSelectedSet,
                travellersReadyState = travellersReadyState,
                railwayState = railwayState,
                isGroupValid = isGroupValid,
            )
        }
    }
}
