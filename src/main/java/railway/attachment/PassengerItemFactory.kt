/*
 * Builds the adapter rows for one compartment attachment group in the railway passenger list: a
 * group header, a row for a passenger holding a reserved place, and a row for a guest without a
 * place who is attached to a host. The overrides combine the reserved place selection and host
 * passenger held here with compartment, carriage, selection, priceFormatter and the text helpers,
 * which are not declared in this class and so come from BaseAttachmentFactory. Bedding state for a
 * placed passenger is delegated to a BeddingStateMapper built once per factory.
 */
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
     * Initialised after the base constructor has run, so it can use the compartment the base class
     * holds; one instance serves every passenger row this factory builds.
     */
    private val attachmentFactory = BeddingStateMapper(
        state.payment,
        selection,
        currencyTool,
        compartment
    )

    override fun createHeaderItem(): PassengerItem {
        // The carriage line joins three parts with spaces: the compartment label resource, the
        // compartment's number and the resource for its type code.
        val rule = Text.ofFormat(
            "%s %s %s",
            Content.ofResource(RailwayStrings.compartment),
            Content.ofString(compartment.id.number.value),
            Content.ofResource(priceFormatter.getTypeCode(compartment.type))
        )

        val description = Text.ofResource(
            RailwayStrings.compartment_name_format,
            Content.ofString(compartmentName?.value.orEmpty())
        )

        // compartmentName must be non-null here, or the !! on compartmentNumber throws. The header
        // id pairs compartmentKey with Int.MIN_VALUE, and gender editability comes from
        // isGenderCompatible on the reserved place and its compartment gender.
        return PassengersGroupStandardAdapterItem(
            id = ItemIndex(compartmentKey, Int.MIN_VALUE),
            groupColorRes = RailwayColors.attachment_group,
            segmentId = selection.id,
            carriageId = compartment.id,
            carriageDescription = rule,
            compartmentDescription = description,
            compartmentNumber = compartmentName!!,
            passengerGender = hostPassenger.gender,
            compartmentGender = placeSelection.compartmentGender,
            isCompartmentGenderEditable = isGenderCompatible(
                placeSelection.place,
                placeSelection.compartmentGender,
            ),
            discountState = ZalnoTro(true)
        )
    }

    /**
     * Rows for placed passengers need the passenger's index in three maps: the seat numbers of
     * placeSelection, trainInfo.tariffs and tariffSelections.places. A missing entry in any of
     * them makes a !! throw.
     */
    override fun createAttachmentItem(
        attachmentId: ItemIndex,
        passenger: Passenger2,
        isAttachingToHostAvailable: Boolean
    ): PassengerItem {
        val placeNumber = Text.ofResource(
            RailwayStrings.seat_number_format,
            Content.ofString(placeSelection.seatNumberFor(passenger.index)!!)
        )

        // The row is selected when its index equals the segment's current passenger index. The
        // place type text is null when the formatter has no type code. The tariff selector is
        // always read-only in this group.
        return PassengerStandardAdapterItem(
            id = attachmentId,
            groupColorRes = RailwayColors.attachment_group,
            segmentId = selection.id,
            carriageId = compartment.id,
            passengerIndex = passenger.index,
            nameAndLastName = passenger.surnameAndName,
            middleName = passenger.middleName?.toSentenceCase(),
            isSelected = passenger.index.equals(selection.currentPassengerIndex),
            placeTypeText = priceFormatter.getTypeCodeOrNull(placeSelection.place.type)
                ?.let { Text.ofResource(it) },
            tariff = selection.trainInfo.tariffs[passenger.index]!!,
            placeNumberText = placeNumber,
            isAttachingToHostAvailable = isAttachingToHostAvailable,
            isFreeChildTariffAllowed = carriage.isAdult(passenger.birthdate),
            beddingViewState = attachmentFactory.mapPassenger(passenger.index),
            isTariffSelectorEditable = false,
            nonRefundableViewState = buildDiscount(
                selection.tariffSelections.places[passenger.index]!!,
                passenger.index
            )
        )
    }

    /**
     * Guest rows carry no seat or carriage id; their texts come from buildPlaceText and
     * buildTariffText. The hostPassenger parameter shadows the field of the same name, so the name
     * shown is the argument's.
     */
    override fun createGuestItem(
        guestId: ItemIndex,
        guestPassenger: Passenger2,
        hostPassenger: Passenger2,
        isAttachingToHostAvailable: Boolean
    ): PassengerItem = PassengerStandardWithoutPlaceAdapterItem(
        id = guestId,
        groupColorRes = RailwayColors.attachment_group,
        segmentId = selection.id,
        passengerIndex = guestPassenger.index,
        nameAndLastName = guestPassenger.surnameAndName,
        middleName = guestPassenger.middleName?.toSentenceCase(),
        isCardSelected = guestPassenger.index.equals(selection.currentPassengerIndex),
        tariffDescription = buildPlaceText(guestPassenger),
        tariffTitle = buildTariffText(
            guestPassenger = guestPassenger
        ),
        hostPassengerName = hostPassenger.fullName,
        isHostSelectorEditable = isAttachingToHostAvailable,
        isFreeChildTariffAllowed = carriage.isAdult(guestPassenger.birthdate)
    )
}
