/*
 * Builds the list items for one carriage compartment on the railway passenger screen: a group
 * header, a row for each passenger with a place, and a row for each guest without a place. It
 * relies on compartment, compartmentName, carriage, priceFormatter and related helpers from
 * BaseAttachmentFactory, and adds a bedding mapper for the passenger rows. The header picks its
 * title from the carriage type and the number of selected places in this compartment, and gets its
 * discount option from resolveTariffOption. The passenger rows look up each passenger's tariff and
 * place in the segment selection by passenger index.
 */
package railway.attachment

import app.carriage.CarriageType
import app.compartment.PassengerType
import app.core.text.Content
import app.core.text.Text
import app.format.PriceFormatter
import app.orders.di.OrdersComponent
import app.passengers3.RailwayState
import app.railway.seats.TariffProvider
import adapter.DiffItem
import torvemex.BeddingStateMapper
import passenger.DiscountStateSelected
import passenger.DiscountStateUnselected
import passenger.DiscountState
import passenger.ZalnoTro
import passenger.PassengerStandardAdapterItem
import passenger.PassengerStandardWithoutPlaceAdapterItem
import passenger.PassengersGroupStandardAdapterItem
import passenger2.Passenger2
import railway.compartment.RailwayColors
import railway.compartment.RailwayStrings
import ru.zenvinex.core.main.utils.toSentenceCase
import seating.UsualPlaceSelection
import seating2.ManualSegmentSelection

internal class RailwayAttachmentBuilder(
    private val placeSelection: UsualPlaceSelection,
    private val hostPassenger: Passenger2,
    state: RailwayState,
    selection: ManualSegmentSelection,
    defineAvailableTariffsUseCase: TariffProvider,
    railwayComponent: OrdersComponent,
    currencyTool: PriceFormatter
) : BaseAttachmentFactory(
    placeSelection = placeSelection,
    state = state,
    selection = selection,
    defineAvailableTariffsUseCase = defineAvailableTariffsUseCase,
    railwayComponent = railwayComponent,
    currencyTool = currencyTool
) {

    /**
     * compartment comes from the base class, whose constructor runs first, so it is already set
     * when this initializer runs. One mapper serves every attachment row.
     */
    private val beddingStateMapper = BeddingStateMapper(
        products = state.payment,
        selection = selection,
        currencyTool = currencyTool,
        carriage = compartment
    )

    /**
     * First match wins. A compartment offering KUPEK with exactly four places gives
     * ZalnoTro(false). A compartment offering SINGLE, with an unblocked service class and exactly
     * one selected tariff, gives DiscountStateSelected in LUXURY carriages and
     * DiscountStateUnselected in SEDENTARY ones. Anything else gives null.
     */
    private fun resolveTariffOption(): DiscountState? {
        // A missing compartment entry or a null discounts list turns into false through the ==
        // true comparison.
        val isFourthKupe = compartment.compartments[compartmentName]
            ?.discounts
            ?.contains(PassengerType.KUPEK) == true && compartment.getPlacesInCompartment(compartmentName?.value).size == 4

        val isOneInKupe = compartment.id.serviceClass.value !in blockedCodes &&
            compartment.compartments[compartmentName]
                ?.discounts
                ?.contains(PassengerType.SINGLE) == true &&
            selection.getTariffsForCompartment(compartment.id, compartmentName).size == 1

        // isFourthKupe is checked first, so a compartment that meets both conditions gets
        // ZalnoTro. An isOneInKupe compartment of any other carriage type falls through to null.
        return when {
            isFourthKupe -> ZalnoTro(false)
            isOneInKupe && compartment.type == CarriageType.LUXURY -> DiscountStateSelected(false)
            isOneInKupe && compartment.type == CarriageType.SEDENTARY -> DiscountStateUnselected(false)
            else -> null
        }
    }

    /**
     * The tariff selector is editable only when the finder offers a real choice: one tariff gives
     * false, and two give true.
     */
    private fun hasSeveralAttachmentOptions(passenger: Passenger2): Boolean =
        defineAvailableTariffsUseCase.findTariffs(
            passenger,
            carriage,
            selection,
            placeSelection,
            state.isSingleCarriage
        ).size > 1

    override fun createHeaderItem(): PassengersGroupStandardAdapterItem {
        // The title joins the carriage label, the carriage number and the carriage type label with
        // single spaces.
        val compartmentTitle = Text.ofString(
            "%s %s %s",
            Content.ofResource(RailwayStrings.carriageTitle),
            Content.ofString(compartment.id.number.value),
            Content.ofResource(priceFormatter.getTypeCode(compartment.type))
        )

        // More than one selected place lies in this compartment of this carriage
        val showPlaces = selection.tariffSelections
            .places
            .asSequence()
            .filter {
                // Both the carriage id and the compartment number must match, so places in
                // same-numbered compartments of other carriages are left out. For example, two
                // matching places give a count of 2, so showPlaces is true.
                it.value.place.carriageId == compartment.id &&
                    it.value.place.compartmentNumber == compartmentName
            }
            .map { it.value.place.compartmentNumber }
            .count() > 1

        // Sedentary carriages get a plural or a singular places title. Every other type shows the
        // compartment number, with an empty string when compartmentName is null.
        val showString = when {
            compartment.type == CarriageType.SEDENTARY && showPlaces ->
                Text.ofResource(RailwayStrings.sedentaryPlacesTitle)

            compartment.type == CarriageType.SEDENTARY && !showPlaces ->
                Text.ofResource(RailwayStrings.sedentaryPlaceTitle)

            else -> Text.ofResource(
                RailwayStrings.compartmentNumberTitle,
                Content.ofString(compartmentName?.value ?: "")
            )
        }

        // compartmentName must be non-null here, or the !! throws. The gender edit flag is derived
        // from the place and the compartment gender currently chosen.
        return PassengersGroupStandardAdapterItem(
            id = DiffItem.ItemIndex(compartmentKey, Int.MIN_VALUE),
            groupColorRes = RailwayColors.itemBackground,
            segmentId = selection.id,
            carriageId = compartment.id,
            carriageDescription = compartmentTitle,
            compartmentDescription = showString,
            compartmentNumber = compartmentName!!,
            passengerGender = hostPassenger.gender,
            compartmentGender = placeSelection.compartmentGender,
            isCompartmentGenderEditable = isGenderCompatible(
                placeSelection.place,
                placeSelection.compartmentGender
            ),
            discountState = resolveTariffOption()
        )
    }

    /**
     * The row for a passenger who sits on this builder's place. The selection must hold both a
     * tariff and a place for passenger.index, because both lookups use !! and throw otherwise.
     */
    override fun createAttachmentItem(
        attachmentId: DiffItem.ItemIndex,
        passenger: Passenger2,
        isAttachingToHostAvailable: Boolean
    ): PassengerStandardAdapterItem {
        val place = Text.ofResource(
            RailwayStrings.placeNumberTitle,
            Content.ofString(placeSelection.place.number.value)
        )
        // When the formatter has no code for the place type, this is null and the row shows no
        // type label.
        val typePrice = priceFormatter.getTypeCodeOrNull(placeSelection.place.type)?.let {
            Text.ofResource(it)
        }

        // isSelected marks the row of the passenger currently being edited. The tariff selector
        // state comes from hasSeveralAttachmentOptions.
        return PassengerStandardAdapterItem(
            id = attachmentId,
            groupColorRes = RailwayColors.itemBackground,
            segmentId = selection.id,
            carriageId = compartment.id,
            passengerIndex = passenger.index,
            nameAndLastName = passenger.surnameAndName,
            middleName = passenger.middleName?.toSentenceCase(),
            isSelected = selection.currentPassengerIndex == passenger.index,
            placeNumberText = place,
            placeTypeText = typePrice,
            tariff = selection.tariffSelections.tariffs[passenger.index]!!,
            beddingViewState = beddingStateMapper.mapPassenger(passenger.index),
            isTariffSelectorEditable = hasSeveralAttachmentOptions(passenger),
            isFreeChildTariffAllowed = carriage.isAdult(passenger.birthdate),
            nonRefundableViewState = buildDiscount(
                selection.tariffSelections.places[passenger.index]!!,
                passenger.index
            ),
            isAttachingToHostAvailable = isAttachingToHostAvailable
        )
    }

    /**
     * The row for a guest attached to a host, with no place of its own, so no place or tariff is
     * looked up by index. The hostPassenger parameter shadows the constructor property, so the
     * name shown is the host passed to this call.
     */
    override fun createGuestItem(
        guestId: DiffItem.ItemIndex,
        guestPassenger: Passenger2,
        hostPassenger: Passenger2,
        isAttachingToHostAvailable: Boolean
    ): PassengerStandardWithoutPlaceAdapterItem = PassengerStandardWithoutPlaceAdapterItem(
        id = guestId,
        groupColorRes = RailwayColors.itemBackground,
        segmentId = selection.id,
        passengerIndex = guestPassenger.index,
        nameAndLastName = guestPassenger.surnameAndName,
        middleName = guestPassenger.middleName?.toSentenceCase(),
        isCardSelected = selection.currentPassengerIndex == guestPassenger.index,
        tariffDescription = buildPlaceText(guestPassenger),
        tariffTitle = buildTariffText(guestPassenger),
        hostPassengerName = hostPassenger.surname,
        isHostSelectorEditable = isAttachingToHostAvailable,
        isFreeChildTariffAllowed = carriage.isAdult(guestPassenger.birthdate)
    )

    /**
     * resolveTariffOption checks these codes against the carriage's service class value.
     */
    companion object {
        // Carriage service codes for which the single-in-compartment option is not offered
        private val blockedCodes = setOf("1\u0420", "1\u0412", "2\u0415")
    }
}
