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

/**
 * Builds the header, seated-passenger and guest rows for one compartment of a manual seat
 * selection. The header takes its gender from the host passenger.
 */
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
     * The mapper reads compartment while the object is being built, which is after the base
     * constructor has run.
     */
    private val beddingStateMapper = BeddingStateMapper(
        payment = state.payment,
        selection = selection,
        currencyTool = currencyTool,
        compartment = compartment
    )

    /**
     * Returns null when neither the four-place nor the single-occupant option applies. It also
     * returns null when the single-occupant option applies to a carriage that is neither luxury
     * nor sedentary.
     */
    private fun resolveTariffOption(): DiscountState? {
        // Needs exactly four places in the compartment. A compartment with no info entry counts as
        // false.
        val isFourthKupe = compartment.compartmentInfos[compartmentName]
            ?.discounts
            ?.contains(PassengerType.KUPEK) == true && compartment.placesOf(compartmentName).size == 4

        // Counts only places selected in this carriage and compartment, so a second selected place
        // here turns the option off.
        val isOneInKupe = compartment.carriageId.code !in blockedCodes &&
            compartment.compartmentInfos[compartmentName]
                ?.discounts
                ?.contains(PassengerType.SINGLE) == true &&
            selection.selectedPlaces(compartment.carriageId, compartmentName).size == 1

        // Branch order matters: the four-place case wins even when the single-occupant case also
        // holds.
        return when {
            isFourthKupe -> ZalnoTro(false)
            isOneInKupe && compartment.carriageType == CarriageType.LUXURY -> DiscountStateSelected(false)
            isOneInKupe && compartment.carriageType == CarriageType.SEDENTARY -> DiscountStateUnselected(false)
            else -> null
        }
    }

    /**
     * Gives false when zero or one tariff is found, so the row offers a change only when there is
     * a real alternative.
     */
    private fun hasSeveralAttachmentOptions(passenger: Passenger2): Boolean =
        availableTariffsUseCase.findTariffs(
            passenger,
            carriage,
            selection,
            placeSelection,
            state.isValid
        ).size > 1

    override fun createHeaderItem(): PassengersGroupStandardAdapterItem {
        val compartmentTitle = Text.ofString(
            "%s %s %s",
            Content.ofResource(RailwayStrings.carriageTitle),
            Content.ofString(compartment.carriageId.number),
            Content.ofResource(priceFormatter.carriageTypeTitle(compartment.carriageType))
        )

        // More than one selected place lies in this compartment of this carriage
        val showPlaces = selection.passengers
            .places
            .asSequence()
            .filter {
                // Both carriage and compartment must match, so the same compartment number in
                // another carriage does not count.
                it.value.place.carriageId == compartment.carriageId &&
                    it.value.place.compartmentNumber == compartmentName
            }
            .map { it.value.place.compartmentNumber }
            .count() > 1

        // Sedentary carriages get a place title instead of the compartment number, and the plural
        // form when showPlaces is true.
        val showString = when {
            compartment.carriageType == CarriageType.SEDENTARY && showPlaces ->
                Text.ofResource(RailwayStrings.sedentaryPlacesTitle)

            compartment.carriageType == CarriageType.SEDENTARY && !showPlaces ->
                Text.ofResource(RailwayStrings.sedentaryPlaceTitle)

            else -> Text.ofResource(
                RailwayStrings.compartmentNumberTitle,
                Content.ofString(compartmentName?.value ?: "")
            )
        }

        // compartmentName must be non-null here, because the assertion below throws otherwise.
        // Int.MIN_VALUE is the smallest possible second index under compartmentKey.
        return PassengersGroupStandardAdapterItem(
            index = DiffItem.ItemIndex(compartmentKey, Int.MIN_VALUE),
            color = RailwayColors.itemBackground,
            segmentId = selection.id,
            compartmentId = compartment.carriageId,
            compartmentName = compartmentTitle,
            place = showString,
            compartmentNumber = compartmentName!!,
            hostGender = hostPassenger.gender,
            compartmentGender = placeSelection.compartmentGender,
            hasFreeSpace = isGenderCompatible(
                placeSelection.place,
                placeSelection.compartmentGender
            ),
            tariffOption = resolveTariffOption()
        )
    }

    /**
     * Every passenger passed here must have entries in selection.passengers.infos and places, or
     * the assertions throw. Only the current passenger's row is enabled.
     */
    override fun createAttachmentItem(
        attachmentId: DiffItem.ItemIndex,
        passenger: Passenger2,
        isAttachingToHostAvailable: Boolean
    ): PassengerStandardAdapterItem {
        val place = Text.ofResource(
            RailwayStrings.placeNumberTitle,
            Content.ofString(placeSelection.place.number)
        )
        // Gives null when the place type has no title, so price may be null.
        val typePrice = priceFormatter.placeTypeTitle(placeSelection.place.type)?.let {
            Text.ofResource(it)
        }

        return PassengerStandardAdapterItem(
            index = attachmentId,
            color = RailwayColors.itemBackground,
            segmentId = selection.id,
            compartmentId = compartment.carriageId,
            id = passenger.index,
            surname = passenger.surnameAndName,
            name = passenger.middleName?.toSentenceCase(),
            enabled = selection.currentPassengerIndex == passenger.index,
            place = place,
            price = typePrice,
            info = selection.passengers.infos[passenger.index]!!,
            bedding = beddingStateMapper.mapPassenger(passenger.index),
            hasAnotherTariffToAttach = hasSeveralAttachmentOptions(passenger),
            isAdult = carriage.isAdult(passenger.birthdate),
            discountState = buildDiscount(
                selection.passengers.places[passenger.index]!!,
                passenger.index
            ),
            isAttachingToHostAvailable = isAttachingToHostAvailable
        )
    }

    /**
     * Guest rows have no place of their own and name their host by surname as parent.
     */
    override fun createGuestItem(
        guestId: DiffItem.ItemIndex,
        guestPassenger: Passenger2,
        hostPassenger: Passenger2,
        isAttachingToHostAvailable: Boolean
    ): PassengerStandardWithoutPlaceAdapterItem = PassengerStandardWithoutPlaceAdapterItem(
        index = guestId,
        color = RailwayColors.itemBackground,
        segmentId = selection.id,
        id = guestPassenger.index,
        surname = guestPassenger.surnameAndName,
        name = guestPassenger.middleName?.toSentenceCase(),
        enabled = selection.currentPassengerIndex == guestPassenger.index,
        place = buildTariffText(guestPassenger),
        price = buildPlaceText(guestPassenger),
        parent = hostPassenger.surname,
        isAttachingToHostAvailable = isAttachingToHostAvailable,
        isAdult = carriage.isAdult(guestPassenger.birthdate)
    )

    companion object {
        // Carriage service codes for which the single-in-compartment option is not offered
        private val blockedCodes = setOf("1\u0420", "1\u0412", "2\u0415")
    }
}
