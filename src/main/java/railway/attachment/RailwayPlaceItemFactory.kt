/*
 * Builds the list rows for one host passenger whose seat choice is a SingleSelection: a
 * compartment header, the host's own row with seat number, type and tariff, and rows for guests
 * who travel without a place of their own. SegmentItemsProvider creates one instance per host and
 * calls createHeaderItem only when no row with this attachmentId exists yet, then
 * createAttachmentItem for the host and createGuestItem for each guest. All rows read the same
 * RailwayState and ManualSegmentSelection given at construction.
 */
package railway.attachment

import adapter.DiffItem.ItemIndex
import app.carriage.CarriageType
import app.core.text.Content
import app.core.text.Text
import app.format.PriceFormatter
import app.orders.di.OrdersComponent
import app.passengers3.RailwayState
import app.railway.seats.TariffProvider
import torvemex.BeddingStateMapper
import passenger.DiscountState
import passenger.DiscountStateSelected
import passenger.DiscountStateUnselected
import passenger.PassengerItem
import passenger.PassengerStandardAdapterItem
import passenger.PassengerStandardWithoutPlaceAdapterItem
import passenger.PassengersGroupStandardAdapterItem
import passenger2.Passenger2
import railway.compartment.RailwayColors
import railway.compartment.RailwayStrings
import ru.zenvinex.core.main.utils.toSentenceCase
import seating.SingleSelection
import seating2.ManualSegmentSelection

internal class RailwayPlaceItemFactory(
    private val placeSelection: SingleSelection,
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
     * Built once per factory from the state's payment products and the current selection, then
     * reused for every host row to fill beddingViewState by passenger index.
     */
    private val attachmentResolver: BeddingStateMapper =
        BeddingStateMapper(
            products = state.payment,
            selection = selection,
            currencyTool = currencyTool,
            carriage = compartment
        )

    /**
     * Builds the host's row. Both selection.trainInfo.tariffs and
     * selection.tariffSelections.places must hold an entry for passenger.index, because each
     * lookup is forced with !! and throws when it is missing; the tariff selector is always
     * read-only here.
     */
    override fun createAttachmentItem(
        attachmentId: ItemIndex,
        passenger: Passenger2,
        isAttachingToHostAvailable: Boolean
    ): PassengerStandardAdapterItem {
        // isSelected is true only for the passenger the selection currently points to;
        // placeTypeText is null when the formatter returns no resource for the place type.
        return PassengerStandardAdapterItem(
            id = attachmentId,
            groupColorRes = RailwayColors.accentColorRes,
            segmentId = selection.id,
            carriageId = compartment.id,
            passengerIndex = passenger.index,
            nameAndLastName = passenger.surnameAndName,
            middleName = passenger.middleName?.toSentenceCase(),
            isSelected = selection.currentPassengerIndex == passenger.index,
            placeNumberText = Text.ofResource(
                RailwayStrings.placeNumber,
                Content.ofString(placeSelection.place.number.value)
            ),
            placeTypeText = priceFormatter.getTypeCodeOrNull(placeSelection.place.type)?.let { Text.ofResource(it) },
            tariff = selection.trainInfo.tariffs[passenger.index]!!,
            isAttachingToHostAvailable = isAttachingToHostAvailable,
            isFreeChildTariffAllowed = carriage.isChild(passenger.birthdate),
            isTariffSelectorEditable = false,
            beddingViewState = attachmentResolver.mapPassenger(passenger.index),
            nonRefundableViewState = buildDiscount(selection.tariffSelections.places[passenger.index]!!, passenger.index)
        )
    }

    /**
     * The Int.MIN_VALUE indexInGroup sorts the header above the host row (index * 100) and the
     * guest rows once loadItems orders by groupIndex then indexInGroup. compartmentName must be
     * non-null here, as it is forced with !!.
     */
    override fun createHeaderItem(): PassengerItem {
        return PassengersGroupStandardAdapterItem(
            id = ItemIndex(compartmentKey, Int.MIN_VALUE),
            groupColorRes = RailwayColors.accentColorRes,
            segmentId = selection.id,
            carriageId = compartment.id,
            carriageDescription = Text.ofString(
                "%s %s %s",
                Content.ofResource(RailwayStrings.carriage),
                Content.ofString(compartment.id.number.value),
                Content.ofResource(priceFormatter.getTypeCode(compartment.type))
            ),
            compartmentDescription = when (compartment.type) {
                // Sedentary carriages get a subtitle with no arguments; every other type formats
                // compartmentName into the compartment subtitle, falling back to an empty string.
                CarriageType.SEDENTARY -> Text.ofResource(RailwayStrings.sedentarySubtitle)
                else -> Text.ofResource(RailwayStrings.compartmentSubtitle, Content.ofString(compartmentName?.value ?: ""))
            },
            compartmentNumber = compartmentName!!,
            passengerGender = hostPassenger.gender,
            compartmentGender = placeSelection.compartmentGender,
            isCompartmentGenderEditable = isGenderCompatible(placeSelection.place, placeSelection.compartmentGender),
            discountState = buildCabinClassInfo()
        )
    }

    /**
     * SEDENTARY yields DiscountStateUnselected and LUXURY yields DiscountStateSelected, both built
     * with isSelected = true; any other carriage type gives null, so the header has no discount
     * state.
     */
    private fun buildCabinClassInfo(): DiscountState? = when (compartment.type) {
        CarriageType.SEDENTARY -> DiscountStateUnselected(isSelected = true)
        CarriageType.LUXURY -> DiscountStateSelected(isSelected = true)
        else -> null
    }

    /**
     * The hostPassenger parameter shadows the constructor property, so the host name comes from
     * the caller's argument. isHostSelectorEditable mirrors the flag the caller computes for this
     * guest.
     */
    override fun createGuestItem(
        guestId: ItemIndex,
        guestPassenger: Passenger2,
        hostPassenger: Passenger2,
        isAttachingToHostAvailable: Boolean
    ): PassengerStandardWithoutPlaceAdapterItem = PassengerStandardWithoutPlaceAdapterItem(
        id = guestId,
        groupColorRes = RailwayColors.accentColorRes,
        segmentId = selection.id,
        passengerIndex = guestPassenger.index,
        nameAndLastName = guestPassenger.surnameAndName,
        middleName = guestPassenger.middleName?.toSentenceCase(),
        isCardSelected = selection.currentPassengerIndex == guestPassenger.index,
        tariffTitle = buildTariffText(guestPassenger),
        tariffDescription = buildPlaceText(guestPassenger),
        hostPassengerName = hostPassenger.fullName,
        isHostSelectorEditable = isAttachingToHostAvailable,
        isFreeChildTariffAllowed = carriage.isChild(guestPassenger.birthdate)
    )
}
