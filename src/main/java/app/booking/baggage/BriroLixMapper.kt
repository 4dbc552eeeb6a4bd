/*
 * Builds the details-screen item for one railway segment: a row for each passenger plus the seat
 * action block under them. buildViewState, the only non-private method, gives the segment id and
 * traveller group to buildPassengers, which picks a PassengerState per passenger, and to
 * buildActionState, which picks the select, change, price or count state. When railwayState is
 * null, passenger rows come from the traveller group alone and the action falls back to count or
 * select. The select and change listeners built here report the toggle to the analytics listener
 * and then open the seat selection route for the same segment id.
 */
package app.booking.baggage

import app.booking.model.SeatNumber
import app.carriage.Carriage
import app.carriage.CarriageType
import app.core.text.Content
import app.core.text.Modifier.EmptyModifier
import app.core.text.Text
import app.format.PriceFormatter
import app.navigation3.AppRouter
import app.passenger.tariff.HostedTariff
import app.passenger.tariff.ManualTariffSelections
import app.passenger.tariff.Tariff
import app.passengers3.RailwayState
import app.train.Train
import app.traveller2.TravellerGroup
import app.traveller2.formatTravellerName
import app.travel.state.DetailsItem
import app.travel.state.FareActionState
import app.travel.state.PassengerState
import passenger2.Passenger2
import passenger2.UninitializedPassenger
import resources.StringResources
import railway.callback.SegmentActionListener
import railway.mapping.RailwayTariffCodes
import railway.place.PlaceType
import railway.place.RailwayPlace
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.SegmentId
import seating2.ManualSegmentSelection
import seating2.ParameterizedSegmentSelection

/**
 * Builds the railway segment item of the booking details screen:
 * its passengers with their seats and the seat selection action.
 */
internal class BriroLixMapper(
    private val currencyTool: PriceFormatter,
    private val router: AppRouter,
    private val railwayResourcesMapper: RailwayTariffCodes,
    private val railwayAnalytics: SegmentActionListener,
) {

    // region Building blocks

    private fun buildSeatedPassenger(
        train: Train,
        selections: ParameterizedSegmentSelection,
        passenger: Passenger2,
        tariff: Tariff,
    ) = with(passenger) {
        // Row for a parameterized selection, where no particular place is chosen. The place label
        // names only the carriage resolved from selections.routeInfo, as the carriage label and
        // its number joined by a space. The transport line is always the fixed unknown-transport
        // resource, and the tariff line is the tariff group resource from the codes mapper.
        PassengerState.PassengerWithPlace(
            passengerIndex = index.value,
            fullName = fullName,
            placeInfo = Text.ofString("%s %s", Content.ofResource(StringResources.carriageLabel, EmptyModifier), Content.ofString(train.getCarriage(selections.routeInfo).carriageNumber.value)),
            transportInfo = Text.ofResource(StringResources.unknownTransport),
            tariffInfo = Text.ofResource(StringResources.tariffLabel, Content.ofResource(railwayResourcesMapper.getTariffGroupCode(tariff))),
        )
    }

    /**
     * Row for a manual selection. The passenger's place is looked up by passenger index in the
     * selection's places. A full seat row is built only when both the place and a seat number for
     * this index exist.
     */
    private fun buildPassengerItem(
        train: Train,
        segmentSelection: ManualSegmentSelection,
        passenger: Passenger2,
        tariff: Tariff,
    ) = with(passenger) {
        val place = segmentSelection.tariffSelections.places[index]
        val seatingPlace = place?.place
        // Null when no place is stored for this index or the place has no seat number for it. The
        // value goes through SeatNumber and back out as its value.
        val seatNumber = place?.seatNumberFor(index)?.let { SeatNumber(it) }?.value
        when {
            seatingPlace != null && seatNumber != null -> {
                val carriage = train.getCarriage(seatingPlace.carriageId)
                // The carriage is found by the place's carriage id. It feeds both the seat label
                // and the carriage description, so the two lines always refer to the same
                // carriage.
                PassengerState.PassengerWithPlace(
                    passengerIndex = index.value,
                    fullName = fullName,
                    placeInfo = formatSeatLabel(
                        carriage = carriage,
                        place = seatingPlace,
                        seatNumber = seatNumber,
                    ),
                    transportInfo = formatCarriageLabel(
                        carriage = carriage,
                        type = seatingPlace.type,
                    ),
                    tariffInfo = Text.ofResource(StringResources.tariffLabel, Content.ofResource(railwayResourcesMapper.getTariffGroupCode(tariff))),
                )
            }

            // A stored selection that lacks either the place or the seat number gives an error row
            // with placeError, not an empty row. The passenger still needs a seat.
            seatingPlace == null || seatNumber == null -> {
                PassengerState.ErrorPlace(
                    passengerIndex = index.value,
                    fullName = fullName,
                    error = Text.ofResource(StringResources.placeError),
                )
            }

            else -> error("Некорректное состояние выбора мест")
        }
    }

    /**
     * Used when a passenger has no tariff on this segment. A passenger recorded as placed once
     * before gets the passengerAlreadyPlaced error. A passenger never placed gets a plain empty
     * place row.
     */
    private fun buildUnseatedPassenger(
        passenger: Passenger2,
        wasPassengerOncePlaced: Boolean,
    ): PassengerState {
        return with(passenger) {
            when (wasPassengerOncePlaced) {
                true -> PassengerState.ErrorPlace(
                    passengerIndex = index.value,
                    fullName = fullName,
                    error = Text.ofResource(StringResources.passengerAlreadyPlaced),
                )

                else -> PassengerState.EmptyPlace(passengerIndex = index.value, fullName = fullName)
            }
        }
    }

    /**
     * Returns one state per passenger, in the order of railwayState.passengers. With no railway
     * state, the order and count follow the traveller group.
     */
    private fun buildPassengers(
        segmentId: SegmentId,
        railwayState: RailwayState?,
        cyleRix: TravellerGroup,
    ): List<PassengerState> {

        // No railway state yet: passengers are built from the traveller group only.
        if (railwayState == null) {
            // With no railway state, rows follow the traveller group. Empty travellers get no
            // name, and filled ones are shown by their title-cased name.
            return cyleRix.map {
                when (it.isEmpty) {
                    true -> PassengerState.EmptyPassenger(
                        passengerIndex = it.index,
                    )

                    else -> PassengerState.EmptyPlace(
                        passengerIndex = it.index,
                        fullName = it.formatTravellerName(
                            upperFirstChar = true,
                        ),
                    )
                }
            }
        }

        // Rules are checked in this order: an uninitialized passenger becomes an empty passenger;
        // a missing tariff becomes an unseated row; a HostedTariff becomes a child without place;
        // otherwise the kind of segment selection decides the row.
        return railwayState.passengers.map { passenger ->
            when (passenger) {
                is UninitializedPassenger -> PassengerState.EmptyPassenger(
                    passengerIndex = passenger.index.value,
                )

                else -> {
                    val segment = railwayState.carriageType[segmentId]
                    val travelSegmentInfo = segment.trainInfo
                    // Only ManualTariffSelections records whether a passenger was placed once. Any
                    // other trainInfo type counts as never placed.
                    val wasPassengerOncePlaced = (travelSegmentInfo as? ManualTariffSelections)?.isOncePlaced(passenger.index.value) ?: false

                    // The tariff is keyed by passenger index. Null means no tariff is chosen for
                    // this passenger on this segment.
                    val tariff = travelSegmentInfo.tariffs[passenger.index]
                    when {
                        tariff == null -> {
                            buildUnseatedPassenger(
                                passenger = passenger,
                                wasPassengerOncePlaced = wasPassengerOncePlaced,
                            )
                        }

                        // A hosted tariff gets a row with only the name and tariff label, and no
                        // seat or carriage line.
                        tariff is HostedTariff -> {
                            PassengerState.ChildWithoutPlace(
                                passengerIndex = passenger.index.value,
                                fullName = passenger.fullName,
                                tariffInfo = Text.ofResource(StringResources.tariffLabel, Content.ofResource(railwayResourcesMapper.getTariffGroupCode(tariff))),
                            )
                        }

                        else -> when (segment) {
                            is ManualSegmentSelection -> {
                                buildPassengerItem(
                                    train = railwayState.seatMap[segmentId],
                                    segmentSelection = segment,
                                    passenger = passenger,
                                    tariff = tariff,
                                )
                            }

                            is ParameterizedSegmentSelection -> {
                                val train = railwayState.seatMap[segmentId]
                                // The check uses the total size of the traveller group, not this
                                // one passenger. The same count and train are passed for every
                                // passenger of the segment. For a group of 3, every passenger's
                                // row asks whether the selection fits 3 travellers.
                                val wouldHavePlaces = segment.hasEnoughSeats(
                                    passengersCount = cyleRix.cyleRixSize.totalSize,
                                    train = train,
                                )
                                when {
                                    wouldHavePlaces -> {
                                        buildSeatedPassenger(
                                            train = train,
                                            selections = segment,
                                            passenger = passenger,
                                            tariff = tariff,
                                        )
                                    }

                                    else -> {
                                        // When the parameterized selection would not fit the
                                        // group, the passenger is shown as an empty place rather
                                        // than an error.
                                        PassengerState.EmptyPlace(
                                            passengerIndex = passenger.index.value,
                                            fullName = passenger.fullName,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Seat label of a passenger. Sedentary carriages have no compartments,
     * so only the carriage and the seat are shown there.
     */
    private fun formatSeatLabel(
        carriage: Carriage,
        place: RailwayPlace,
        seatNumber: String,
    ): Text =
        when (carriage.type) {
            // The label has four space-joined parts: the carriage label, the carriage number, the
            // seat label and the seat number. For carriage 5, seat 12, that is the carriage
            // resource, "5", the seat resource, "12".
            CarriageType.SEDENTARY -> Text.ofString(
                "%s %s %s %s",
                Content.ofResource(StringResources.carriageLabel, EmptyModifier),
                Content.ofString(carriage.carriageNumber.value),
                Content.ofResource(StringResources.seatLabel, EmptyModifier),
                Content.ofString(seatNumber),
            )

            else -> {
                // The compartment is looked up by the place's compartment number and may be null.
                // In that case an empty string fills the compartment slot, and the label still has
                // six parts.
                val compartment = carriage.getCompartment(place.compartmentNumber.value)
                Text.ofString(
                    "%s %s %s %s %s %s",
                    Content.ofResource(StringResources.carriageLabel, EmptyModifier),
                    Content.ofString(carriage.carriageNumber.value),
                    Content.ofResource(StringResources.compartmentLabel, EmptyModifier),
                    Content.ofString(compartment?.number?.value ?: ""),
                    Content.ofResource(StringResources.seatLabel, EmptyModifier),
                    Content.ofString(seatNumber),
                )
            }
        }

    /**
     * Carriage description: type, service class and carrier, followed by the place type when it has a text.
     */
    private fun formatCarriageLabel(
        carriage: Carriage,
        type: PlaceType,
    ): Text {
        // A place type with no text gives null here. The label then has three parts: the type
        // resource followed by the service class, a comma, and the carrier name. Otherwise the
        // place-type resource is added after one more comma.
        val additionalCarriageTypeText = railwayResourcesMapper.getTypeCodeOrNull(type)
        return when (additionalCarriageTypeText) {
            null -> {
                Text.ofString(
                    "%s %s, %s",
                    Content.ofResource(railwayResourcesMapper.getTypeCode(carriage.type)),
                    Content.ofString(carriage.serviceClass.value),
                    Content.ofString(carriage.carCarrier.name),
                )
            }

            else -> {
                Text.ofString(
                    "%s %s, %s, %s",
                    Content.ofResource(railwayResourcesMapper.getTypeCode(carriage.type)),
                    Content.ofString(carriage.serviceClass.value),
                    Content.ofString(carriage.carCarrier.name),
                    Content.ofResource(additionalCarriageTypeText, EmptyModifier),
                )
            }
        }
    }

    private fun formatSegmentTitle(
        railwayState: RailwayState,
        segmentId: SegmentId,
    ): Text {
        // The price is always formatted from the segment price. The branches below only choose the
        // wording around it.
        val formattedPrice = currencyTool.formatPrice(railwayState.getSegmentPrice(segmentId))
        return when {
            // A cancellable state shows the bare price, whether or not a seat is selected.
            railwayState.isCancellable -> Text.ofString(formattedPrice)
            // A seat counts as selected here when segmentId is a key of carriageType. In that case
            // the seatSelected resource wraps the price; otherwise seatNotSelected does.
            segmentId in railwayState.carriageType -> Text.ofResource(StringResources.seatSelected, Content.ofString(formattedPrice))
            else -> Text.ofResource(StringResources.seatNotSelected, Content.ofString(formattedPrice))
        }
    }

    /**
     * Reports the map toggle first, then navigates to the seat selection route with this segment
     * id. The change button passes true and the select button passes false.
     */
    private fun trackSeatSelection(selected: Boolean, segmentId: SegmentId) {
        railwayAnalytics.onMapToggled(selected)
        router.navigateTo("RAILWAY_SEAT_SELECTION", segmentId)
    }

    /**
     * Branch order decides the result. An invalid group shows only the passenger count, even when
     * the segment is not editable. A non-editable segment with a railway state shows the price
     * title alone. A selected segment offers a change button. All other cases offer a select
     * button, including a non-editable segment whose railway state is null.
     */
    private fun buildActionState(
        isEditable: Boolean,
        segmentId: SegmentId,
        travellersReadyState: TravellerGroup,
        railwayState: RailwayState?,
        isGroupValid: Boolean,
    ): FareActionState {
        // The count comes from the traveller group, not from the railway passengers list, so it is
        // the same whether or not railwayState is null.
        val passengerCount = travellersReadyState.cyleRixSize.totalSize
        return when {
            !isGroupValid -> FareActionState.PassengerCountState(passengerCount = passengerCount)

            !isEditable && railwayState != null -> with(railwayState) {
                FareActionState.PriceTextState(priceText = formatSegmentTitle(this, segmentId))
            }

            // Whether the segment is selected is asked through isSegmentSelected. The title's
            // wording in formatSegmentTitle is decided separately, by membership in carriageType.
            railwayState != null && railwayState.isSegmentSelected(segmentId) -> {
                FareActionState.ChangeButtonState(
                    priceText = formatSegmentTitle(railwayState, segmentId),
                    passengerCount = passengerCount,
                    changeClickListener = { trackSeatSelection(selected = true, segmentId) },
                )
            }

            else -> FareActionState.SelectButtonState(
                passengerCount = passengerCount,
                selectClickListener = { trackSeatSelection(selected = false, segmentId) },
            )
        }
    }
    // endregion

    fun buildViewState(
        params: SegmentParams,
        travellersReadyState: TravellerGroup,
        railwayState: RailwayState?,
        isGroupValid: Boolean,
    ): DetailsItem.RailwayState = DetailsItem.RailwayState(
        index = params.index,
        title = params.title,
        transportName = params.transportName,
        passengers = buildPassengers(
            segmentId = params.segmentId,
            railwayState = railwayState,
            cyleRix = travellersReadyState,
        ),
        seatsState = buildActionState(
            isEditable = params.isEditable,
            segmentId = params.segmentId,
            travellersReadyState = travellersReadyState,
            railwayState = railwayState,
            isGroupValid = isGroupValid,
        ),
    )
}
