/*
 * Builds list items for a NegotiationSelection. The header describes carriage and compartment and
 * decides whether the info button shows; each seated passenger gets an attachment item with seat
 * number, place type, alternatives flag, bedding mapping and discount; each seatless passenger
 * gets a guest item tied to a host. Every item reuses the context the base class resolved from the
 * same selection.
 */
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

    /**
     * Built once per factory from payment state, segment selection and compartment; its
     * mapPassenger result fills each attachment item.
     */
    private val torveMex = BeddingStateMapper(
        state.payment, selection, currencyTool, compartment
    )

    /**
     * True only when findTariffs returns more than one option for this passenger in this carriage
     * and selection.
     */
    private fun hasAlternativePlaces(passenger: Passenger2): Boolean {
        return defineAvailableTariffsUseCase.findTariffs(
            passenger, carriage, selection, placeSelection, state.isSingleCarriage
        ).size > 1
    }

    /**
     * Runs with placeSelection.place as receiver, so negotiationType comes from the selected
     * place; the item id equals attachmentId, so the header shares the group index.
     */
    override fun createHeaderItem(): PassengersGroupNegotiationAdapterItem = with(placeSelection.place) {
        val compartmentDescription = Text.factory.ofString(
            "%s %s %s",
            Content.factory.ofResource(RailwayStrings.carriageLabel),
            Content.factory.ofString(compartment.id.number.value),
            Content.factory.ofResource(priceFormatter.getTypeCode(compartment.type)),
        )
        // A null name becomes an empty string here, but compartmentNumber below uses !!, so the
        // header still throws without a resolved name.
        val compartmentInfo = Text.factory.ofResource(
            RailwayStrings.compartmentLabel,
            Content.factory.ofString(compartmentName?.value ?: "")
        )
        PassengersGroupNegotiationAdapterItem(
            id = ItemIndex(compartmentKey, Int.MIN_VALUE),
            groupColorRes = RailwayColors.passengerItemBackground,
            segmentId = selection.id,
            carriageDescription = compartmentDescription,
            compartmentDescription = compartmentInfo,
            compartmentNumber = compartmentName!!,
            negotiationType = negotiationType,
            isInfoButtonVisible = when (negotiationType) {
                // Two-place bookings hide the info button only in LUXURY compartments, four-place
                // bookings always show it; with no else branch, a new CompartmentCapacity constant
                // needs a case here.
                CompartmentCapacity.TWO_PLACES_AT_ONCE -> compartment.type != CarriageType.LUXURY
                CompartmentCapacity.FOUR_PLACES_AT_ONCE -> true
            },
        )
    }

    /**
     * The receiver is the place-type resource or null, and null leaves the place-type text null.
     * The seat number, tariff and place selection must exist for passenger.index or the !! calls
     * throw. The discount comes from the passenger's own place selection, not this factory's
     * placeSelection.
     */
    override fun createAttachmentItem(attachmentId: ItemIndex, passenger: Passenger2, isAttachingToHostAvailable: Boolean) =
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
                this?.let { Text.factory.ofResource(it) },
                selection.trainInfo.tariffs[passenger.index]!!,
                isAttachingToHostAvailable,
                carriage.isChild(passenger.birthdate),
                hasAlternativePlaces(passenger),
                torveMex.mapPassenger(passenger.index),
                buildDiscount(
                    selection.tariffSelections.places[passenger.index]!!,
                    passenger.index,
                )
            )
        }

    /**
     * Title and description come from the base builders, so a guest whose tariff is neither
     * FreeChild nor AdditionalFreeChild throws IllegalStateException; the host's full name labels
     * the link.
     */
    override fun createGuestItem(
        guestId: ItemIndex,
        guestPassenger: Passenger2,
        hostPassenger: Passenger2,
        isAttachingToHostAvailable: Boolean,
    ) =
        PassengerStandardWithoutPlaceAdapterItem(
            id = guestId,
            groupColorRes = RailwayColors.passengerItemBackground,
            segmentId = selection.id,
            passengerIndex = guestPassenger.index,
            nameAndLastName = guestPassenger.surnameAndName,
            middleName = guestPassenger.middleName?.toSentenceCase(),
            isCardSelected = selection.currentPassengerIndex == guestPassenger.index,
            tariffDescription = buildPlaceText(guestPassenger),
            tariffTitle = buildTariffText(guestPassenger),
            hostPassengerName = hostPassenger.fullName,
            isHostSelectorEditable = isAttachingToHostAvailable,
            isFreeChildTariffAllowed = carriage.isChild(guestPassenger.birthdate)
        )
}
