package railway.attachment

import adapter.DiffItem.ItemIndex
import app.core.text.Content
import app.core.text.Text
import app.format.PriceFormatter
import app.orders.di.OrdersComponent
import app.passengers3.RailwayState
import app.railway.seats.TariffProvider
import torvemex.BeddingStateMapper
import passenger.PassengerItem
import passenger.ZalnoTro
import passenger.PassengerStandardAdapterItem
import passenger.PassengerStandardWithoutPlaceAdapterItem
import passenger.PassengersGroupStandardAdapterItem
import passenger2.Passenger2
import railway.compartment.RailwayColors
import railway.compartment.RailwayStrings
import ru.zenvinex.core.main.utils.toSentenceCase
import seating.ReservedPlacesSelection
import seating2.ManualSegmentSelection

class PassengerItemFactory(
    private val placeSelection: ReservedPlacesSelection,
    private val hostPassenger: Passenger2,
    state: RailwayState,
    selection: ManualSegmentSelection,
    defineAvailableTariffsUseCase: TariffProvider,
    railwayComponent: OrdersComponent,
    currencyTool: PriceFormatter,
) : BaseAttachmentFactory(
    placeSelection,
    state,
    selection,
    defineAvailableTariffsUseCase,
    railwayComponent,
    currencyTool
) {
    /**
     * Uses compartment from BaseAttachmentFactory. That constructor runs before this initializer,
     * so compartment is already set.
     */
    private val attachmentFactory = BeddingStateMapper(
        state.payment,
        selection,
        currencyTool,
        compartment
    )

    override fun createHeaderItem(): PassengerItem {
        // The result is resource, number and type label joined by spaces. For example, number "3"
        // gives "<compartment> 3 <type>".
        val rule = Text.ofFormat(
            "%s %s %s",
            Content.ofResource(RailwayStrings.compartment),
            Content.ofText(compartment.id.number),
            Content.ofResource(labelResources.compartmentTypeLabel(compartment.type))
        )

        val description = Text.ofResource(
            RailwayStrings.compartment_name_format,
            Content.ofText(compartmentName.orEmpty())
        )

        return PassengersGroupStandardAdapterItem(
            id = ItemIndex(compartmentKey, Int.MIN_VALUE),
            color = RailwayColors.attachment_group,
            segmentId = selection.id,
            compartmentId = compartment.id,
            rule = rule,
            description = description,
            compartmentName = compartmentName!!,
            actualGender = hostPassenger.gender,
            compartmentGender = placeSelection.compartmentGender,
            isGenderCompatible = isGenderCompatible(
                placeSelection.place,
                placeSelection.compartmentGender,
            ),
            selection = ZalnoTro(true)
        )
    }

    override fun createAttachmentItem(
        attachmentId: ItemIndex,
        passenger: Passenger2,
        isAttachingToHostAvailable: Boolean
    ): PassengerItem {
        val placeNumber = Text.ofResource(
            RailwayStrings.seat_number_format,
            Content.ofText(placeSelection.seatNumberFor(passenger.index)!!)
        )

        return PassengerStandardAdapterItem(
            id = attachmentId,
            color = RailwayColors.attachment_group,
            segmentId = selection.id,
            compartmentId = compartment.id,
            index = passenger.index,
            surname = passenger.surnameAndName,
            name = passenger.middleName?.toSentenceCase(),
            isCurrent = passenger.index.equals(selection.currentPassengerIndex),
            discountText = labelResources.discountLabel(placeSelection.place.type)
                ?.let { Text.ofResource(it) },
            tariffName = selection.trainInfo.tariffs[passenger.index]!!,
            seatNumber = placeNumber,
            clicksEnabled = isAttachingToHostAvailable,
            isFullTicket = ageRules.isAdult(passenger.birthdate),
            beddingSelection = attachmentFactory.mapPassenger(passenger.index),
            isFirstInRegistrationGroup = false,
            discountSelection = buildDiscount(
                selection.trainInfo.trainBrand[passenger.index]!!,
                passenger.index
            )
        )
    }

    /**
     * The hostPassenger parameter shadows the property of the same name. guestTitle comes from the
     * parameter.
     */
    override fun createGuestItem(
        guestId: ItemIndex,
        guestPassenger: Passenger2,
        hostPassenger: Passenger2,
        isAttachingToHostAvailable: Boolean
    ): PassengerItem = PassengerStandardWithoutPlaceAdapterItem(
        id = guestId,
        color = RailwayColors.attachment_group,
        segmentId = selection.id,
        index = guestPassenger.index,
        surname = guestPassenger.surnameAndName,
        name = guestPassenger.middleName?.toSentenceCase(),
        isCurrent = guestPassenger.index.equals(selection.currentPassengerIndex),
        discountText = buildTariffText(guestPassenger),
        placeIconText = buildPlaceText(
            passenger = guestPassenger
        ),
        guestTitle = hostPassenger.fullName,
        clicksEnabled = isAttachingToHostAvailable,
        isFullTicket = ageRules.isAdult(guestPassenger.birthdate)
    )
}
