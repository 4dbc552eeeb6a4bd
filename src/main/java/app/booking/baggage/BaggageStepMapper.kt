/*
 * Builds the fare and baggage section state for one booking record and wires the section's user
 * actions to navigation, cart and analytics calls. createStepState combines three inputs into one
 * DetailsItem.AviaState: tariff groups from FareTariffMapper, baggage state from
 * BaggageItemsMapper, and a route title and carrier codes taken from the segment list. The
 * onAction lambda captures those values and sends each action to a private handler. Choosing a
 * fare either updates the record at once or first asks for confirmation, then removes the old fare
 * from the cart. The lambda sees the selection and cart as they were when the state was built.
 */
package app.booking.baggage

import app.avia.tariff.TariffRecordUpdater
import booking.baggage.BaggageAction
import booking.baggage.BaggageRequest
import booking.baggage.CabinPrice
import booking.baggage.FareOption
import booking.baggage.SegmentDetails
import app.booking.fare.FareRecordId
import app.booking.step.TravelDetailsStep
import app.cart3.CartFareRemover
import app.format.PriceFormatter
import app.navigation3.AppRouter
import app.traveller2.TravellerComponent
import app.transport.codes.AirlineCodes
import app.transport.codes.CarrierCode
import app.transport.codes.FlightNumber
import app.transport.codes.LocationCode
import app.travel.action.TariffAction
import app.travel.state.AirlineCarrierInfo
import app.travel.state.AirlineState
import app.travel.state.AviaTariffState
import app.travel.state.BaggageState
import app.travel.state.DetailsItem
import ancillary4.BaggageProduct
import airlines.AirlinesRepo
import api.contract.AppConfiguration2
import baggage5.isBaggageCancellationNeeded
import ralvenex.BaggagePreSelection
import cart.Cart
import checkout.summary.Step1Ticket
import feature.callbacks.FormCallbacks
import feature.callbacks.ProgressView
import io.reactivex.rxjava3.kotlin.subscribeBy
import tariffs.TariffState
import ru.zenvinex.api.booking.model.BookingSegmentJson
import ru.zenvinex.api.booking.model.searchfare.BaggageOptionJson
import ru.zenvinex.api.booking.model.searchfare.ExchangeOptionJson
import ru.zenvinex.api.booking.model.searchfare.ReturnableOptionJson
import ru.zenvinex.api.booking.model.searchfare.SeatSelectionOptionJson
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.TripIndex

class BaggageStepMapper(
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
     * Produces the tariff groups keyed by cabin class reference, which feed the section data, the
     * cabin filter, the default filter choice and the baggage selector.
     */
    private val optionsBuilder = FareTariffMapper(currencyTool, passengersSessionComponent, false)
    /**
     * Despite its name, this mapper builds the BaggageState shown in the section, and its total
     * price is reused in analytics events.
     */
    private val priceFormatter = BaggageItemsMapper(currencyTool)

    /**
     * Builds the section title and endpoints from the segments. The first segment contributes its
     * departure and arrival, and each later segment only its arrival. So segments A→B and B→C give
     * the city names for A, B and C joined by dashes. The endpoints are the first departure and
     * the last arrival.
     */
    private fun buildRouteInfo(
        step1Ticket: Step1Ticket,
        bookingSegments: List<BookingSegmentJson>,
    ): TravelDetailsStep.TravelInfo {
        // first() throws on an empty list, so callers must pass at least one segment.
        val firstSegment = bookingSegments.first()
        val supportPoints =
            buildList {
                add(
                    listOf(
                        firstSegment.departureAirportCode,
                        firstSegment.arrivalAirportCode,
                    ),
                )
                // Only arrivals are taken here because each connecting airport is already the
                // previous segment's arrival.
                addAll(bookingSegments.drop(1).map { listOf(it.arrivalAirportCode) })
            }

        val stations =
            supportPoints.flatten().joinToString(separator = "\u00A0— ") { stationCode ->
                val transportStation =
                    step1Ticket.transportStations[stationCode]
                // A code missing from transportStations yields an empty name, but its separators
                // stay in the joined text.
                transportStation?.cityName ?: ""
            }
        return TravelDetailsStep.TravelInfo(
            stations,
            LocationCode.parse(bookingSegments.first().departureAirportCode),
            LocationCode.parse(bookingSegments.last().arrivalAirportCode),
        )
    }

    /**
     * Sends the ADD baggage event with the current total price before checking for a selected
     * tariff. The event is therefore sent even when nothing opens. Navigation happens only when
     * some tariff is selected and has a non-null id.
     */
    private fun openBaggageSelector(
        recordIndex: Int,
        tripIndex: Int,
        tariffs: List<AviaTariffState>,
        travelInfo: TravelDetailsStep.TravelInfo,
        baggageState: BaggageState,
    ) {
        step1BaggageAnalytics.showChanges(
            BaggageRequest(
                action = BaggageAction.ADD,
                recordIndex = recordIndex,
                tripIndex = tripIndex,
                price = baggageState.totalPrice,
            ),
        )
        // Only the first selected tariff across all cabin groups is used.
        val selectedTariff = tariffs.firstOrNull { it.isSelected }
        selectedTariff
            ?.id
            ?.let {
                val step =
                    TravelDetailsStep(
                        getRecordId = FareRecordId(it),
                        recordIndex = recordIndex,
                        tripIndex = tripIndex,
                        travelInfo = travelInfo,
                    )
                router.action("STEP1_BAGGAGE_SELECTOR", step)
            }
    }

    /**
     * Opens the confirmation dialog asynchronously. The fare change goes ahead only when the
     * dialog returns false; a true result leaves the current fare and cart as they are.
     */
    private fun showCancelDialog(
        recordIndex: Int,
        tripIndex: Int,
        selectedTariffId: FareRecordId?,
        tariffId: FareRecordId,
        baggageState: BaggageState,
    ) {
        router.navigateToAsync<Boolean>("DIALOG_SELECTED_BAGGAGE_WILL_BE_CANCELLED_RECORD").subscribe {
            if (!it) {
                confirmTariffSelection(
                    recordIndex,
                    tripIndex,
                    selectedTariffId,
                    tariffId,
                    baggageState,
                )
            }
        }
    }

    /**
     * Removes the previously selected fare record from the cart first. Only when that removal
     * completes does it send the FARES event and apply the new tariff, so the record is never
     * updated while the removal is still pending.
     */
    private fun confirmTariffSelection(
        recordIndex: Int,
        tripIndex: Int,
        selectedTariffId: FareRecordId?,
        tariffId: FareRecordId,
        baggageState: BaggageState,
    ) {
        resetCartForFareUseCase.removeFareRecord(selectedTariffId ?: FareRecordId("")).subscribeBy(
            onComplete = {
                step1BaggageAnalytics.showChanges(
                    BaggageRequest(
                        action = BaggageAction.FARES,
                        recordIndex = recordIndex,
                        tripIndex = tripIndex,
                        price = baggageState.totalPrice,
                    ),
                )
                selectAviaTariffUseCase.updateRecord(recordIndex, tariffId)
            },
        )
    }

    /**
     * The else branch covers three cases: no previous fare, the same fare tapped again, or a
     * previous fare with nothing in the cart that would need cancelling. Each of these applies the
     * new tariff directly without touching the cart.
     */
    private fun handleFareAction(
        recordIndex: Int,
        tripIndex: Int,
        action: TariffAction.OrderId,
        cart: Cart,
        selectedTariffId: FareRecordId?,
        baggageState: BaggageState,
    ) {
        // Switching away from a fare whose baggage is in the cart asks for confirmation first
        if (
            selectedTariffId != null &&
            selectedTariffId != action.orderId &&
            isBaggageCancellationNeeded(cart, selectedTariffId)
        ) {
            showCancelDialog(
                recordIndex,
                tripIndex,
                selectedTariffId,
                action.orderId,
                baggageState,
            )
        } else {
            selectAviaTariffUseCase.updateRecord(recordIndex, action.orderId)
        }
    }

    /**
     * Passes the segment action straight to onStatusChanged. The action's time value is placed in
     * the SegmentDetails price field unchanged.
     */
    private fun sendBaggageSelected(
        tripIndex: Int,
        bookingSegments: List<BookingSegmentJson>,
        direction: SegmentDetails.Side,
        length: Int,
        position: Int,
        time: Long,
    ) {
        step1AdditionalFaresAnalytics.onStatusChanged(
            SegmentDetails(
                tripIndex = tripIndex,
                bookingSegments = bookingSegments,
                direction = direction,
                length = length,
                position = position,
                price = time,
            ),
        )
    }

    /**
     * Reports the cabin class filter action with the chosen class id and its minimum price in
     * cents.
     */
    private fun sendFareRemoved(
        cabinClass: String,
        minPriceInCents: Long,
    ) {
        step1AdditionalFaresAnalytics.onResultReceived(CabinPrice(cabinClass = cabinClass, price = minPriceInCents))
    }

    /**
     * Looks up variants in initialTariffs for this record, not in selectedVariants. The cabin
     * class comes from the previous variant, while every other field comes from the newly chosen
     * one. Missing data falls back to an empty text, 0, an empty baggage list or null options. The
     * record index is also passed as the event's tripIndex.
     */
    private fun publishSelectedFare(
        tariffState: TariffState,
        recordIndex: Int,
        previousSelectedTariffId: FareRecordId?,
        selectedTariffId: FareRecordId,
        bookingSegments: List<BookingSegmentJson>,
    ) {
        val airlineTariffs = tariffState.initialTariffs[RecordIndex(recordIndex)]
        val fareVariants = airlineTariffs?.fareVariants
        val previousVariant =
            fareVariants?.firstOrNull {
                // When there is no previous id, no variant can match, so the reported cabin class
                // is empty.
                previousSelectedTariffId != null &&
                    it.id == previousSelectedTariffId
            }
        val selectedVariant =
            fareVariants?.firstOrNull {
                it.id == selectedTariffId
            }
        val farePrices = selectedVariant?.farePrices
        // For each option kind, only the first option of that type in the variant is reported.
        step1AdditionalFaresAnalytics.onDetailsLoaded(
            FareOption(
                cabinClass = previousVariant?.cabinClass.orEmpty(),
                key = selectedVariant?.key.orEmpty(),
                code = selectedVariant?.name.orEmpty(),
                price = farePrices?.adultPriceAmount ?: 0L,
                baggages =
                    selectedVariant?.baggages ?: emptyList(),
                refundable =
                    selectedVariant
                        ?.options
                        ?.filterIsInstance<ReturnableOptionJson>()
                        ?.firstOrNull(),
                exchangeOption =
                    selectedVariant
                        ?.options
                        ?.filterIsInstance<ExchangeOptionJson>()
                        ?.firstOrNull(),
                seatSelectionOption =
                    selectedVariant
                        ?.options
                        ?.filterIsInstance<SeatSelectionOptionJson>()
                        ?.firstOrNull(),
                tripIndex = recordIndex,
                bookingSegments = bookingSegments,
            ),
        )
    }

    /**
     * Main entry point, building one record's section. It needs a non-empty segment list and at
     * least one tariff group, because both first() calls throw when empty.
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
        val booking = bookingSegments.first()
        // The mapper receives the record index as its tripIndex, and no preselected class, so
        // grouping depends only on tariffState.
        val tariffs =
            optionsBuilder.buildTariffGroups(
                tripIndex = recordIndex,
                selectedClassId = null,
                tariffState = tariffState,
                currencyCode = step1Ticket.currencyIsoAlpha3,
                isActionsEnabled = isEnabled,
            )
        // The chips show only when the flag is on and the group count is not exactly one. This
        // also holds when there are zero groups.
        val isCabinFilterEnabled =
            configRepo.appConfig.isCabinClassChipsFeatureEnabled() && tariffs.keys.size != 1
        val isHorizontalScrollingEnabled =
            configRepo.appConfig.isHorizontalScrollingFeatureEnabled()
        // The current selection comes from selectedVariants. Its id is later compared against the
        // tapped fare to decide whether confirmation is needed.
        val selectedVariant =
            tariffState.selectedVariants[RecordIndex(recordIndex)]
        val selectedCabinClass = selectedVariant?.cabinClass.orEmpty()
        // Falls back to the first group when there is no selection or its class is not among the
        // groups, for example when the selected cabin class is empty.
        val selectedCabinClassReference =
            tariffs.keys
                .firstOrNull { it.id == selectedCabinClass }
                ?: tariffs.keys.first()
        val selectedTariffId = selectedVariant?.id
        val travelInfo = buildRouteInfo(step1Ticket, bookingSegments)
        // isAllowedForEticket is true only when the selected variant has a BaggageOptionJson and
        // the first such option is enabled; otherwise it is false.
        val baggageState =
            priceFormatter.buildBaggageState(
                recordIndex = recordIndex,
                tripIndex = TripIndex(tripIndex),
                baggageProducts = baggageProducts,
                cart = cart,
                tariffGroupCount = tariffs.values.size,
                hideBaggageSection = false,
                currencyCode = "",
                isActionsEnabled = isEnabled,
                selectedTariffId = selectedTariffId,
                isAllowedForEticket =
                    selectedVariant
                        ?.options
                        ?.filterIsInstance<BaggageOptionJson>()
                        ?.firstOrNull()
                        ?.isEnabled() ?: false,
                zeroBaggageSelectedSet = zeroBaggageSelectedSet,
            )

        // The flight number is checked only when the segment has one; otherwise carrier resolution
        // gets null.
        val verifiedFlightNumber = booking.flightNumber?.let { FlightNumber.checkValue(it) }
        // The operating carrier always comes from the first segment's carrierCode. A null code is
        // turned into an empty text before checkNotBlank.
        val resolvedOperatingCarrierCode =
            AirlineCodes.resolveCarrier(
                carrier = CarrierCode.checkNotBlank(booking.carrierCode.orEmpty()),
                flightNumber = verifiedFlightNumber,
            )
        // When the segment has no airlineCode there is no marketing carrier. This hides the
        // airline row and gives an empty airline name.
        val resolvedMarketingCarrierCode =
            booking.airlineCode?.let { airlineCode ->
                AirlineCodes.resolveCarrier(
                    carrier = CarrierCode.checkNotBlank(airlineCode),
                    flightNumber = verifiedFlightNumber,
                )
            }
        // The id combines trip and record, so trip 2 and record 3 give 203. It stays distinct
        // while record indexes are below 100.
        return DetailsItem.AviaState(
            id = tripIndex * 100 + recordIndex,
            title = travelInfo.sectionTitle,
            subTitle =
                step1Ticket.airlines[resolvedOperatingCarrierCode]?.name.orEmpty(),
            airline =
                AirlineState(
                    isVisible = fareTableExists && resolvedMarketingCarrierCode != null,
                    airlineName =
                        resolvedMarketingCarrierCode?.let { CarrierCode.airlinePrefix(it) }.orEmpty(),
                ),
            dateText = "",
            overbooking = false,
            isHorizontalScrollingEnabled = isHorizontalScrollingEnabled,
            data = tariffs,
            showCabinClassFilter = isCabinFilterEnabled,
            filterCabinClass = selectedCabinClassReference,
            isCabinClassCompletelySoldOut = false,
            airlineCarrierInfo =
                AirlineCarrierInfo(
                    positionMarketing =
                        airlinesRepo.getPosition(resolvedMarketingCarrierCode),
                    positionOperating =
                        airlinesRepo.getPosition(resolvedOperatingCarrierCode),
                    marketingCode = resolvedMarketingCarrierCode,
                    airlineCode = resolvedOperatingCarrierCode,
                ),
            baggageInfo = baggageState,
            onAction = { action ->
                when (action) {
                    is TariffAction.OrderId -> {
                        // When actions are disabled, fare taps do nothing at all. No cart change,
                        // record update or analytics event happens.
                        if (isEnabled) {
                            handleFareAction(
                                recordIndex = recordIndex,
                                tripIndex = tripIndex,
                                action = action,
                                cart = cart,
                                selectedTariffId = selectedTariffId,
                                baggageState = baggageState,
                            )
                            // Runs right after handleFareAction returns. The selected-fare event
                            // is therefore sent even while the dialog is pending or after the
                            // change is declined.
                            publishSelectedFare(
                                tariffState = tariffState,
                                recordIndex = recordIndex,
                                previousSelectedTariffId = selectedTariffId,
                                selectedTariffId = action.orderId,
                                bookingSegments = bookingSegments,
                            )
                        }
                    }

                    // All cabin groups are flattened, so the selector finds the selected tariff
                    // whichever cabin class it belongs to.
                    TariffAction.UnfilteredOption ->
                        openBaggageSelector(
                            recordIndex,
                            tripIndex,
                            tariffs.values.flatten(),
                            travelInfo,
                            baggageState,
                        )

                    is TariffAction.CabinClassFilter ->
                        sendFareRemoved(action.cabinClassId, action.minPriceInCents)

                    is TariffAction.SegmentRequest ->
                        sendBaggageSelected(
                            tripIndex = tripIndex,
                            bookingSegments = bookingSegments,
                            direction = action.direction,
                            length = action.length,
                            position = action.position,
                            time = action.time,
                        )

                    else -> Unit
                }
            },
        )
    }
}
