/*
 * Turns one avia record of a booking into a DetailsItem.AviaState for the Step-1 screen, and
 * routes that state's user actions back into tariff selection, cart updates, navigation and
 * analytics. createStepState derives the route label, the cabin-class tariff groups and the
 * baggage state through FareTariffMapper and BaggageItemsMapper. It then returns a state whose
 * actionDispatcher lambda captures the inputs it was built from, including the tariff id selected
 * at build time. A fare tap goes through onFareSelected, which either updates the record at once
 * or first shows a dialog about baggage bought for the old fare, then removes that fare from the
 * cart and selects the new one. Other actions open the baggage selector or only report analytics.
 */
package app.booking.baggage

import airlines.AirlinesRepo
import booking.baggage.BaggageAction
import booking.baggage.BaggageRequest
import booking.baggage.CabinPrice
import booking.baggage.FareOption
import booking.baggage.SegmentDetails
import ancillary4.BaggageProduct
import api.contract.AppConfiguration2
import app.avia.tariff.TariffRecordUpdater
import app.booking.step.TravelDetailsStep
import app.cart3.CartFareRemover
import app.format.PriceFormatter
import app.navigation3.AppRouter
import app.transport.codes.AirlineCodes
import app.transport.codes.CarrierCode
import app.transport.codes.FlightNumber
import app.transport.codes.LocationCode
import app.travel.state.AirlineCarrierInfo
import app.travel.state.AirlineState
import app.travel.state.AviaTariffState
import app.traveller2.TravellerComponent
import app.travel.state.BaggageState
import app.travel.state.DetailsItem
import baggage5.BaggageCancellations
import ralvenex.BaggagePreSelection
import cart.Cart
import checkout.summary.Step1Ticket
import fare.FareRecordId
import feature.callbacks.FormCallbacks
import feature.callbacks.ProgressView
import ru.zenvinex.api.booking.model.BookingSegmentJson
import ru.zenvinex.api.booking.model.searchfare.BaggageOptionJson
import ru.zenvinex.api.booking.model.searchfare.ExchangeOptionJson
import ru.zenvinex.api.booking.model.searchfare.ReturnableOptionJson
import ru.zenvinex.api.booking.model.searchfare.SeatSelectionOptionJson
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.TripIndex
import search.params.SearchOption
import tariffs.TariffState
import io.reactivex.rxkotlin.subscribeBy

/**
 * Builds [DetailsItem.AviaState] for a Step-1 avia segment from the booking data
 * ([Step1Ticket], [TariffState], [Cart]) and handles the actions dispatched by that state.
 */
internal class BaggageStepStateFactory(
    currencyTool: PriceFormatter,
    private val selectAviaTariffUseCase: TariffRecordUpdater,
    private val configRepo: AppConfiguration2,
    private val airlinesRepo: AirlinesRepo,
    private val router: AppRouter,
    passengersSessionComponent: TravellerComponent,
    private val step1BaggageAnalytics: ProgressView,
    private val step1AdditionalFaresAnalytics: FormCallbacks,
    private val resetCartForFareUseCase: CartFareRemover,
) {
    /**
     * Groups the record's tariffs by cabin class; its map's keys drive the cabin chips and the
     * pre-selected class, and its values feed the baggage selector.
     */
    private val fareGroupBuilder = FareTariffMapper(currencyTool, passengersSessionComponent, true)
    /**
     * Builds the BaggageState shown under the tariffs; the same instance is later passed to the
     * analytics requests, so their totalPrice is the one computed at build time.
     */
    private val baggageStateBuilder = BaggageItemsMapper(currencyTool)

    /**
     * Builds a [DetailsItem.AviaState] for a single segment.
     *
     * The returned state encapsulates:
     *  - segment title, airline/carrier info and same-tariff route label;
     *  - fare tariffs grouped by cabin class (via [FareTariffMapper]);
     *  - baggage state (via [BaggageItemsMapper]);
     *  - action dispatchers for tariff selection, baggage selector, cabin-class filtering
     *    and baggage-segment tracking.
     */
    fun createStepState(
        recordIndex: Int,
        tripIndex: Int,
        fareTableExists: Boolean,
        bookingSegments: List<BookingSegmentJson>,
        step1Ticket: Step1Ticket,
        tariffState: TariffState,
        isEnabled: Boolean,
        baggageProducts: Collection<BaggageProduct>,
        cart: Cart,
        zeroBaggageSelectedSet: Set<BaggagePreSelection>,
    ): DetailsItem.AviaState {
        // The same-tariff route label is shown only for trips after the first (tripIndex 0 gets no
        // label), and the same flag is passed on to the baggage state.
        val isSameTariffsRecordInfoVisible = tripIndex > 0
        val sameTariffsRecordInfo =
            if (isSameTariffsRecordInfoVisible) {
                buildCityRoute(step1Ticket, recordIndex)
            } else {
                EMPTY_STRING
            }
        val cabinClassTariffsMap =
            fareGroupBuilder.buildTariffGroups(
                indicator = recordIndex,
                filterData = null,
                tariffState = tariffState,
                currencyIsoAlpha3 = step1Ticket.currencyIsoAlpha3,
                withUpSellBaggage = isEnabled,
            )
        // Chips appear only when the remote flag is on and the map has some key count other than
        // exactly one; with one cabin class there is nothing to filter.
        val cabinClassVisible =
            configRepo.appConfig.isCabinClassChipsEnabled() && cabinClassTariffsMap.keys.size != SINGLE_CABIN_CLASS
        val isHorizontalScrollingEnable = configRepo.appConfig.isHorizontalScrollingEnabled()
        // Empty when the record has no selected variant or that variant has no cabin class, which
        // then forces the fallback below.
        val preSelectedCabinClassId =
            tariffState.selectedVariants[RecordIndex(recordIndex)]?.cabinClass.orEmpty()
        // Falls back to the first cabin class when the selected one is missing from the map; this
        // needs a non-empty map, since first() throws on an empty key set.
        val preSelectedCabinClass =
            cabinClassTariffsMap.keys.firstOrNull { it.id == preSelectedCabinClassId }
                ?: cabinClassTariffsMap.keys.first()
        // Captured once here and reused by every later action of this state, so a tap always
        // compares against the selection that existed when the state was built.
        val selectedTariffId =
            tariffState.selectedVariants[RecordIndex(recordIndex)]?.id_umtypW8
        val travelDetailsStep = buildTravelInfo(step1Ticket, bookingSegments)
        // True only when the selected variant exists, has a BaggageOptionJson, and that first
        // option reports isEnabled(); any null along the chain yields false.
        val includedBaggageTariff =
            tariffState.selectedVariants[RecordIndex(recordIndex)]
                ?.options
                ?.filterIsInstance<BaggageOptionJson>()
                ?.firstOrNull()
                ?.isEnabled() == true
        val selectedBaggageState =
            baggageStateBuilder.buildBaggageState(
                indicator = recordIndex,
                tripIndex = TripIndex(tripIndex),
                baggagePreselectionOptions = baggageProducts,
                cart = cart,
                tariffsSize = cabinClassTariffsMap.values.size,
                isSameTariffsRecordInfoVisible = isSameTariffsRecordInfoVisible,
                sameTariffsRecordLocationText = sameTariffsRecordInfo,
                isSplitOversizeBaggageEnable = isEnabled,
                preSelectedTariffId = selectedTariffId,
                includedBaggageTariff = includedBaggageTariff,
                baggagePreSelectedSet = zeroBaggageSelectedSet,
            )
        // bookingSegments must be non-empty; first() throws NoSuchElementException otherwise, and
        // buildTravelInfo relies on the same precondition.
        val firstSegment = bookingSegments.first()
        val flightNumber = firstSegment.flightNumber?.let { FlightNumber.checkValue(it) }
        val carrier =
            AirlineCodes.resolveCarrier(
                CarrierCode.checkNotBlank(firstSegment.carrierCode.orEmpty()),
                flightNumber,
            )
        // Null when the segment has no airline code, which hides the airline selector and leaves
        // airlineDetails empty below.
        val airline =
            firstSegment.airlineCode?.let {
                AirlineCodes.resolveCarrier(CarrierCode.checkNotBlank(it), flightNumber)
            }
        // Cantor pairing of (tripIndex, recordIndex), so each distinct non-negative pair gets its
        // own index; e.g. trip 1, record 2 gives s=3, 3*4/2+2 = 8, while trip 2, record 1 gives
        // 6+1 = 7.
        val stepIndex = (tripIndex + recordIndex) * (tripIndex + recordIndex + 1) / 2 + recordIndex
        val stepTitle = travelDetailsStep.sectionTitle
        return DetailsItem.AviaState(
            index = stepIndex,
            title = stepTitle,
            transportName = step1Ticket.airlines[carrier]?.name ?: EMPTY_STRING,
            aboutTariffState =
                AirlineState(
                    isAirlineSelectorVisible = fareTableExists && airline != null,
                    airlineDetails = airline?.let { CarrierCode.airlinePrefix(it) } ?: EMPTY_STRING,
                ),
            isSameTariffsRecordInfoVisible = isSameTariffsRecordInfoVisible,
            sameTariffsSegmentName = sameTariffsRecordInfo,
            cabinClassTariffsMap = cabinClassTariffsMap,
            isHorizontalScrollingEnable = isHorizontalScrollingEnable,
            isCabinClassChipsEnabled = cabinClassVisible,
            preSelectedCabinClass = preSelectedCabinClass,
            isRoundTripInfoVisible = true,
            iconState =
                AirlineCarrierInfo(
                    airlineColor = airlinesRepo.getPosition(airline),
                    carrierColor = airlinesRepo.getPosition(carrier),
                    airlineCode = airline,
                    carrierCode = carrier,
                ),
            baggageState = selectedBaggageState,
            actionDispatcher = { actionEvent ->
                when (actionEvent) {
                    is SearchOption.OrderId -> {
                        // Fare taps are ignored entirely when isEnabled is false; otherwise the
                        // selection is handled first, and the fare details are then published even
                        // if a dialog is still pending.
                        if (isEnabled) {
                            onFareSelected(
                                recordIndex,
                                tripIndex,
                                actionEvent,
                                cart,
                                selectedTariffId,
                                selectedBaggageState,
                            )
                            publishFareDetails(
                                tariffState = tariffState,
                                recordIndex = recordIndex,
                                tripIndex = tripIndex,
                                preSelectedTariffId = selectedTariffId,
                                newTariffId = actionEvent.orderId,
                                journeySegments = bookingSegments,
                            )
                        }
                    }
                    // The selector receives every tariff across all cabin classes, because the
                    // selected one may sit in any group.
                    SearchOption.UnfilteredOption -> {
                        showBaggageSelector(
                            recordIndex = recordIndex,
                            tripIndex = tripIndex,
                            cabinClassTariffs = cabinClassTariffsMap.values.flatten(),
                            baggageState = selectedBaggageState,
                            travelInfo = travelDetailsStep,
                        )
                    }
                    is SearchOption.CabinClassFilter -> {
                        // Cabin-class chip taps only report the class and its minimum price; they
                        // do not change the selection here.
                        trackFareSelection(actionEvent.cabinClassId, actionEvent.minPriceInCents)
                    }
                    is SearchOption.SegmentRequest -> {
                        // Forwards the segment interaction details unchanged to analytics together
                        // with this trip's segments.
                        trackBaggageAction(
                            tripIndex = tripIndex,
                            journeySegments = bookingSegments,
                            direction = actionEvent.direction,
                            length = actionEvent.length,
                            position = actionEvent.position,
                            time = actionEvent.time,
                        )
                    }
                }
            },
        )
    }

    /**
     * Decides whether switching fares needs a confirmation because of baggage already in the cart
     * for the current fare.
     */
    private fun onFareSelected(
        recordIndex: Int,
        tripIndex: Int,
        actionEvent: SearchOption.OrderId,
        cart: Cart,
        selectedTariffId: String?,
        baggageState: BaggageState,
    ) {
        // All three must hold: a fare was selected before, the tapped fare differs (e.g.
        // re-tapping the same id skips the dialog), and the cart holds baggage tied to the
        // normalized old id.
        val baggageCancellationNeeded =
            selectedTariffId != null &&
                !FareRecordId.areEqual(selectedTariffId, actionEvent.orderId) &&
                BaggageCancellations.isBaggageCancellationNeeded(
                    cart,
                    FareRecordId.normalize(selectedTariffId),
                )
        // With no conflict, the record is updated at once; otherwise the update is deferred to the
        // dialog result.
        if (baggageCancellationNeeded) {
            confirmBaggageCancellation(
                recordIndex,
                tripIndex,
                selectedTariffId,
                actionEvent.orderId,
                baggageState,
            )
        } else {
            selectAviaTariffUseCase.updateRecord(recordIndex, actionEvent.orderId)
        }
    }

    /**
     * Wraps the segment interaction in SegmentDetails and reports it as a status change.
     */
    private fun trackBaggageAction(
        tripIndex: Int,
        journeySegments: List<BookingSegmentJson>,
        direction: SegmentDetails.Side,
        length: Int,
        position: Int,
        time: Long,
    ) {
        step1AdditionalFaresAnalytics.onStatusChanged(
            SegmentDetails(
                tripIndex = tripIndex,
                journeySegments = journeySegments,
                direction = direction,
                length = length,
                position = position,
                time = time,
            ),
        )
    }

    /**
     * Wraps the chip's cabin class and minimum price in CabinPrice for analytics.
     */
    private fun trackFareSelection(
        cabinClass: String,
        minPriceInCents: Long,
    ) {
        step1AdditionalFaresAnalytics.onResultReceived(
            CabinPrice(
                cabinClass = cabinClass,
                minPrice = minPriceInCents,
            ),
        )
    }

    /**
     * Builds the FareOption analytics payload for a newly tapped fare from the record's initial
     * tariffs rather than from the selected variants.
     */
    private fun publishFareDetails(
        tariffState: TariffState,
        recordIndex: Int,
        tripIndex: Int,
        preSelectedTariffId: String?,
        newTariffId: String,
        journeySegments: List<BookingSegmentJson>,
    ) {
        // Null when the record has no initial tariffs; every derived value then falls back to
        // empty or zero.
        val tariffs = tariffState.initialTariffs[RecordIndex(recordIndex)]
        val selectedTariff = tariffs?.fareVariants?.firstOrNull { FareRecordId.areEqual(it.id_umtypW8, newTariffId) }
        // Adult price of the new fare; reported as 0 when the fare is not found.
        val tariffCost = selectedTariff?.farePrices?.adultPriceAmount
        // Cabin class of the previously selected tariff
        val cabinClass =
            tariffs
                ?.fareVariants
                ?.firstOrNull { preSelectedTariffId != null && FareRecordId.areEqual(it.id_umtypW8, preSelectedTariffId) }
                ?.cabinClass
                .orEmpty()
        // Name and key of the new fare; both become empty strings in the payload when the tapped
        // id matches no variant.
        val fareName = selectedTariff?.name
        val fareId = selectedTariff?.key
        // Baggage list of the new fare, empty when none.
        val baggageSectionInfo = selectedTariff?.baggages.orEmpty()
        // Only the first option of each type is reported; a fare without a given option passes
        // null for it.
        val findBaggageOption = selectedTariff?.options?.filterIsInstance<ReturnableOptionJson>()?.firstOrNull()
        val findChangeableOption = selectedTariff?.options?.filterIsInstance<ExchangeOptionJson>()?.firstOrNull()
        val findSeatSelectionOption = selectedTariff?.options?.filterIsInstance<SeatSelectionOptionJson>()?.firstOrNull()
        val fareOption =
            FareOption(
                previousCabinClass = cabinClass,
                fareId = fareId.orEmpty(),
                fareName = fareName.orEmpty(),
                cost = tariffCost ?: 0L,
                baggage = baggageSectionInfo,
                refundableOption = findBaggageOption,
                changeableOption = findChangeableOption,
                seatSelectionOption = findSeatSelectionOption,
                tripIndex = tripIndex,
                journeySegments = journeySegments,
            )
        step1AdditionalFaresAnalytics.onDetailsLoaded(fareOption)
    }

    /**
     * Reports the baggage "add" intent, then opens the baggage selector for the currently selected
     * tariff.
     */
    private fun showBaggageSelector(
        recordIndex: Int,
        tripIndex: Int,
        cabinClassTariffs: List<AviaTariffState>,
        baggageState: BaggageState,
        travelInfo: TravelDetailsStep.TravelInfo,
    ) {
        // Sent before the selection check, so the event is reported even when the method returns
        // without navigating.
        step1BaggageAnalytics.showChanges(
            request =
                BaggageRequest(
                    action = BaggageAction.ADD,
                    segmentIndex = recordIndex,
                    flightIndex = tripIndex,
                    price = baggageState.totalPrice,
                ),
        )
        // Without a selected tariff among the flattened groups, there is nothing to attach baggage
        // to and navigation is skipped.
        val selectedTariffCode =
            cabinClassTariffs.firstOrNull { it.isSelected }?.id
                ?: return
        val selectedTariffId = FareRecordId.normalize(selectedTariffCode)
        router.action(
            "STEP1_BAGGAGE_SELECTOR",
            TravelDetailsStep(
                selectedTariffId = selectedTariffId,
                indicator = recordIndex,
                tripIndex = tripIndex,
                travelInfo = travelInfo,
                isSplitOversizeBaggageEnable = baggageState.isSplitOversizeBaggageEnable,
            ),
        )
    }

    /**
     * Shows the baggage-cancellation dialog and applies the new fare only after the user answers.
     */
    private fun confirmBaggageCancellation(
        recordIndex: Int,
        tripIndex: Int,
        selectedTariffId: String?,
        newTariffId: String,
        baggageState: BaggageState,
    ) {
        // The dialog result arrives asynchronously; a false value means the user did not back out,
        // and only then is the switch applied.
        router
            .navigateToAsync("DIALOG_SELECTED_BAGGAGE_WILL_BE_CANCELLED_RECORD")
            .subscribe { cancelled ->
                if (!cancelled) {
                    applyTariffSelection(
                        recordIndex,
                        tripIndex,
                        selectedTariffId,
                        newTariffId,
                        baggageState,
                    )
                }
            }
    }

    /**
     * Removes the old fare's record from the cart, then reports the change and selects the new
     * fare.
     */
    private fun applyTariffSelection(
        recordIndex: Int,
        tripIndex: Int,
        selectedTariffId: String?,
        newTariffId: String,
        baggageState: BaggageState,
    ) {
        // The old id is normalized the same way as in onFareSelected, so the cart lookup and the
        // removal use one form.
        resetCartForFareUseCase
            .removeFareRecord(FareRecordId.normalize(selectedTariffId.orEmpty()))
            .subscribeBy {
                // Runs inside the subscriber, so the analytics event and the record update happen
                // only after the removal succeeds.
                step1BaggageAnalytics.showChanges(
                    request =
                        BaggageRequest(
                            action = BaggageAction.FARES,
                            segmentIndex = recordIndex,
                            flightIndex = tripIndex,
                            price = baggageState.totalPrice,
                        ),
                )
                selectAviaTariffUseCase.updateRecord(recordIndex, newTariffId)
            }
    }

    /**
     * Builds the section title and the origin and destination codes for the whole chain of
     * segments.
     */
    private fun buildTravelInfo(
        step1Ticket: Step1Ticket,
        bookingSegments: List<BookingSegmentJson>,
    ): TravelDetailsStep.TravelInfo {
        // Airport chain of the journey: the first segment's departure and arrival, then the
        // arrival of each following segment; e.g. A→B, B→C yields [A, B, C].
        val sectionCodes =
            bookingSegments
                .first()
                .run { listOf(listOf(departureAirportCode, arrivalAirportCode)) }
                .plus(bookingSegments.drop(1).map { listOf(it.arrivalAirportCode) })
                .flatten()
        // Each code maps to its station's city name, and an unknown station becomes an empty entry
        // between separators.
        val sectionTitle =
            sectionCodes.joinToString(separator = "\u00a0\u2014 ") { airportCode ->
                step1Ticket.transportStations[airportCode]?.cityName.orEmpty()
            }
        // Origin comes from the first segment and destination from the last, so connections in
        // between do not change them.
        val originCode = LocationCode.parse(bookingSegments.first().departureAirportCode)
        val destinationCode = LocationCode.parse(bookingSegments.last().arrivalAirportCode)
        return TravelDetailsStep.TravelInfo(sectionTitle, originCode, destinationCode)
    }

    /**
     * Returns the city pair of the record's earliest-trip segment, used as the same-tariff route
     * label.
     */
    private fun buildCityRoute(
        step1Ticket: Step1Ticket,
        recordIndex: Int,
    ): String {
        // Among segments of this record, the one with the smallest tripIndex wins; with none, the
        // label is empty.
        val sameTariffsBookingSegment =
            step1Ticket.bookingSegmentList
                .filter { it.recordIndex == recordIndex }
                .minByOrNull { it.tripIndex }
                ?: return EMPTY_STRING
        val start =
            step1Ticket.transportStations[sameTariffsBookingSegment.departureAirportCode]?.cityName
                .orEmpty()
        val end =
            step1Ticket.transportStations[sameTariffsBookingSegment.arrivalAirportCode]?.cityName
                .orEmpty()
        // Joined with the same separator as the section title in buildTravelInfo.
        val route = listOf(start, end)
        return route.joinToString(separator = "\u00a0\u2014 ")
    }

    private companion object {
        /**
         * Cabin-class count at which the chips are hidden.
         */
        private const val SINGLE_CABIN_CLASS = 1
        private const val EMPTY_STRING = ""
    }
}
