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
     * Built once per factory and reused for every passenger item. It reads compartment, which the
     * base class supplies before this initializer runs.
     */
    private val attachmentResolver: BeddingStateMapper =
        BeddingStateMapper(
            payment = state.payment,
            segmentSelection = selection,
            priceFormatter = currencyTool,
            compartment = compartment
        )

    override fun createAttachmentItem(
        attachmentId: ItemIndex,
        passenger: Passenger2,
        isAttachingToHostAvailable: Boolean
    ): PassengerStandardAdapterItem {
        return PassengerStandardAdapterItem(
            id = attachmentId,
            accentColorRes = RailwayColors.accentColorRes,
            segmentId = selection.id,
            carriageId = compartment.carriageId,
            passengerIndex = passenger.index,
            name = passenger.surnameAndName,
            surname = passenger.middleName?.toSentenceCase(),
            cardSelected = selection.currentPassengerIndex == passenger.index,
            placeNumberText = Text.ofResource(
                RailwayStrings.placeNumber,
                Content.ofString(placeSelection.place.seatNumber)
            ),
            placeTypeText = typeResources.placeTypeRes(placeSelection.place.type)?.let { Text.ofResource(it) },
            tariff = selection.trainInfo.tariffs[passenger.index]!!,
            availableForHosting = isAttachingToHostAvailable,
            freeChildTariffAllowed = segment.isBirthdateAllowed(passenger.birthdate),
            onClickEventsAllowed = false,
            bedding = attachmentResolver.mapPassenger(passenger.index),
            discountState = buildDiscount(selection.trainInfo.placements[passenger.index]!!, passenger.index)
        )
    }

    override fun createHeaderItem(): PassengerItem {
        return PassengersGroupStandardAdapterItem(
            id = ItemIndex(compartmentKey, Int.MIN_VALUE),
            accentColorRes = RailwayColors.accentColorRes,
            segmentId = selection.id,
            carriageId = compartment.carriageId,
            title = Text.ofString(
                "%s %s %s",
                Content.ofResource(RailwayStrings.carriage),
                Content.ofString(compartment.carriageId.number),
                Content.ofResource(typeResources.carriageTypeRes(compartment.carriageType))
            ),
            subtitle = when (compartment.carriageType) {
                CarriageType.SEDENTARY -> Text.ofResource(RailwayStrings.sedentarySubtitle)
                else -> Text.ofResource(RailwayStrings.compartmentSubtitle, Content.ofString(compartmentName ?: ""))
            },
            code = compartmentName!!,
            genderItemIndex = hostPassenger.gender,
            placeGender = placeSelection.compartmentGender,
            genderMatched = isGenderCompatible(placeSelection.place, placeSelection.compartmentGender),
            discountState = buildCabinClassInfo()
        )
    }

    /**
     * Sedentary carriages show an unselected state with info, luxury shows a selected one, and
     * other types show none.
     */
    private fun buildCabinClassInfo(): DiscountState? = when (compartment.carriageType) {
        CarriageType.SEDENTARY -> DiscountStateUnselected(withInfo = true)
        CarriageType.LUXURY -> DiscountStateSelected(withInfo = true)
        else -> null
    }

    override fun createGuestItem(
        guestId: ItemIndex,
        guestPassenger: Passenger2,
        hostPassenger: Passenger2,
        isAttachingToHostAvailable: Boolean
    ): PassengerStandardWithoutPlaceAdapterItem = PassengerStandardWithoutPlaceAdapterItem(
        id = guestId,
        accentColorRes = RailwayColors.accentColorRes,
        segmentId = selection.id,
        passengerIndex = guestPassenger.index,
        name = guestPassenger.surnameAndName,
        surname = guestPassenger.middleName?.toSentenceCase(),
        cardSelected = selection.currentPassengerIndex == guestPassenger.index,
        tariffTitle = buildTariffText(guestPassenger),
        placeTitle = buildPlaceText(guestPassenger),
        hostTitle = hostPassenger.fullName,
        onClickEventsAllowed = isAttachingToHostAvailable,
        freeChildTariffAllowed = segment.isBirthdateAllowed(guestPassenger.birthdate)
    )
}
