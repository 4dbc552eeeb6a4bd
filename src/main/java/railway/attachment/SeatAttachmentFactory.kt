package railway.attachment

import app.carriage.CarriageType
import app.compartment.CompartmentCapacity
import app.core.text.Content
import app.core.text.Text
import app.format.PriceFormatter
import app.orders.di.OrdersComponent
import app.passengers3.RailwayState
import app.railway.seats.TariffProvider
import torvemex.BeddingStateMapper
import passenger2.Passenger2
import railway.compartment.RailwayColors
import railway.compartment.RailwayStrings
import ru.zenvinex.core.main.utils.toSentenceCase
import seating.NegotiationSelection
import seating2.ManualSegmentSelection
import adapter.DiffItem.ItemIndex
import passenger.PassengersGroupNegotiationAdapterItem
import passenger.PassengerStandardAdapterItem
import passenger.PassengerStandardWithoutPlaceAdapterItem

/**
 * Item factory for a NegotiationSelection, where several passengers negotiate seats within one
 * compartment.
 */
class SeatAttachmentFactory(
    private val placeSelection: NegotiationSelection,
    state: RailwayState,
    selection: ManualSegmentSelection,
    defineAvailableTariffsUseCase: TariffProvider,
    railwayComponent: OrdersComponent,
    currencyTool: PriceFormatter
) : BaseAttachmentFactory(
    placeSelection,
    state,
    selection,
    defineAvailableTariffsUseCase,
    railwayComponent,
    currencyTool
) {

    private val torveMex = BeddingStateMapper(
        state.bedding, selection, currencyTool, compartment
    )

    /**
     * A single tariff option leaves nothing to switch to, so more than one is required.
     */
    private fun hasAlternativePlaces(passenger: Passenger2): Boolean {
        return defineAvailableTariffsUseCase.findTariffs(
            passenger, carriage, selection, placeSelection, state.isValid
        ).size > 1
    }

    override fun createGroupItem(): PassengersGroupNegotiationAdapterItem = with(placeSelection.place) {
        val compartmentDescription = Text.factory.ofString(
            "%s %s %s",
            Content.factory.ofResource(RailwayStrings.carriageLabel),
            Content.factory.ofString(compartment.id.number),
            Content.factory.ofResource(priceFormatter.getTypeCode(compartment.type)),
        )
        val compartmentInfo = Text.factory.ofResource(
            RailwayStrings.compartmentLabel,
            Content.factory.ofString(compartmentName?.value ?: "")
        )
        PassengersGroupNegotiationAdapterItem(
            itemIndex = ItemIndex(compartmentKey, Int.MIN_VALUE),
            backgroundColor = RailwayColors.passengerItemBackground,
            segmentId = selection.id,
            carriageDescription = compartmentDescription,
            compartmentDescription = compartmentInfo,
            compartmentNumber = compartmentName!!,
            capacity = capacity,
            isHintCollapsed = when (capacity) {
                CompartmentCapacity.TWO_PLACES_AT_ONCE -> compartment.type != CarriageType.LUXURY
                CompartmentCapacity.FOUR_PLACES_AT_ONCE -> true
            },
        )
    }

    override fun createPassengerItem(attachmentId: ItemIndex, passenger: Passenger2, isAttachingToHostAvailable: Boolean) =
        with(priceFormatter.getTypeCodeOrNull(placeSelection.place.type)) {
            PassengerStandardAdapterItem(
                attachmentId,
                RailwayColors.passengerItemBackground,
                selection.id,
                compartment.id,
                passenger.index,
                passenger.surnameAndName,
                passenger.middleName?.toSentenceCase(),
                selection.currentPassengerIndex == passenger.index,
                Text.factory.ofResource(
                    RailwayStrings.placeNumberLabel,
                    Content.factory.ofString(placeSelection.seatNumberFor(passenger.index)!!)
                ),
                placeType = this?.let { Text.factory.ofResource(it) },
                selection.trainInfo.passengers[passenger.index]!!,
                isAttachingToHostAvailable,
                carriage.isFreeChildTariffAllowed(passenger.birthdate),
                hasAlternativePlaces(passenger),
                torveMex.mapPassenger(passenger.index),
                buildDiscount(
                    selection.trainInfo.trainBrand[passenger.index]!!,
                    passenger.index,
                )
            )
        }

    /**
     * The guest's tariff must be FreeChild or AdditionalFreeChild, otherwise the text builders
     * throw.
     */
    override fun createGuestItem(
        guestId: ItemIndex,
        guestPassenger: Passenger2,
        hostPassenger: Passenger2,
        isAttachingToHostAvailable: Boolean,
    ) =
        PassengerStandardWithoutPlaceAdapterItem(
            itemIndex = guestId,
            backgroundColor = RailwayColors.passengerItemBackground,
            segmentId = selection.id,
            passengerIndex = guestPassenger.index,
            firstName = guestPassenger.surnameAndName,
            patronymic = guestPassenger.middleName?.toSentenceCase(),
            isCurrentVisible = selection.currentPassengerIndex == guestPassenger.index,
            tariffDescription = buildTariffText(guestPassenger),
            placeDescription = buildPlaceText(guestPassenger),
            hostFullName = hostPassenger.fullName,
            canBeDetached = isAttachingToHostAvailable,
            canBeResetToBaby = carriage.isFreeChildTariffAllowed(guestPassenger.birthdate)
        )
}
