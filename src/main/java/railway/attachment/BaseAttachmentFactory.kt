/*
 * Builds the shared context and text for passenger list items grouped under one compartment of a
 * manually selected segment. The constructor resolves carriage, compartment, compartment name and
 * a hash key from the state's seat map once, and every builder reads those fields. Subclasses
 * supply header, attachment and guest items, using buildDiscount for priced places, the tariff and
 * place texts for guests without a place, and isGenderCompatible for compartment checks.
 */
package railway.attachment

import app.carriage.CarriageType
import app.compartment.Gender
import app.core.text.Content
import app.core.text.Text
import app.format.PriceFormatter
import app.orders.di.OrdersComponent
import app.passenger.tariff.AdditionalFreeChild
import app.passenger.tariff.FreeChild
import app.passenger.tariff.RefundStatus
import app.passengers3.RailwayState
import app.railway.seats.TariffProvider
import app.train.CarriageKind
import passenger2.Passenger2
import railway.compartment.RailwayStrings
import railway.item.DiscountState
import railway.place.RailwayPlace
import ru.zenvinex.core.main.model.PassengerIndex
import seating.NegotiationSelection
import seating.ReservedPlacesSelection
import seating.Selection
import seating.SingleSelection
import seating.UsualPlaceSelection
import seating2.ManualSegmentSelection
import seating2.PassengerSegment
import adapter.DiffItem.ItemIndex
import passenger.PassengerItem

abstract class BaseAttachmentFactory(
    placeSelection: Selection,
    protected val state: RailwayState,
    protected val selection: ManualSegmentSelection,
    protected val defineAvailableTariffsUseCase: TariffProvider,
    private val railwayComponent: OrdersComponent,
    private val currencyTool: PriceFormatter,
) {

    /**
     * Properties initialize top to bottom and each lookup reads the one above it, so this order
     * must be kept.
     */
    protected val carriage = state.seatMap[selection.id]
    protected val compartment = carriage.getCarriage(placeSelection.place.carriageId)
    protected val compartmentName = compartment.getCompartment(placeSelection.place.compartmentNumber.value)?.number
    /**
     * Sum of two hash codes used as the group part of item indices; a null compartmentName adds 0.
     */
    protected val compartmentKey = compartment.id.hashCode() + compartmentName.hashCode()
    protected val priceFormatter = railwayComponent.pricing

    // Index of the compartment group item; the column part is fixed to Int.MIN_VALUE.
    val attachmentId = ItemIndex(compartmentKey, Int.MIN_VALUE)

    /**
     * Matches segment, carriage and compartment number but not the seat, so every usual-place
     * occupant of the compartment is returned.
     */
    private fun getPassengersInPlace(place: RailwayPlace): Sequence<Passenger2> = selection.tariffSelections.places
        .values
        .asSequence()
        .filterIsInstance<UsualPlaceSelection>()
        .filter {
            it.place.segmentId == place.segmentId
                    && it.place.carriageId == place.carriageId
                    && it.place.compartmentNumber == place.compartmentNumber
        }
        .map { state.passengers[it.passengerIndex.value] }

    /**
     * Labels the discount with the gap between max and min place price, e.g. 3200 and 2700 give a
     * formatted 500. The when has no else, so a new Selection subtype needs a branch here.
     */
    protected fun buildDiscount(placeSelection: Selection, passengerIndex: PassengerIndex): DiscountState? {
        val diff = placeSelection.place.maxPrice - placeSelection.place.minPrice
        val diffPrice = currencyTool.formatPrice(diff)
        val text = Text.factory.ofResource(RailwayStrings.discountAmountLabel, Content.factory.ofString(diffPrice))
        return when (placeSelection) {
            is SingleSelection -> placeSelection.nonRefundableDiscount.toDiscountInfo(text)

            is UsualPlaceSelection -> placeSelection.nonRefundableDiscount.toDiscountInfo(text)

            is ReservedPlacesSelection -> (placeSelection.nonRefundableDiscount.takeIf {
                // Only the passenger whose own reserved place is this selection's place gets the
                // discount; others get null.
                placeSelection.reservedPlaces[passengerIndex] == placeSelection.place
            }).toDiscountInfo(text)

            is NegotiationSelection -> (placeSelection.nonRefundableDiscount.takeIf {
                // Only the lowest passenger index among reserved seats gets the discount, e.g.
                // keys 3 and 1 pick 1; firstKey throws NoSuchElementException if reservedSeats is
                // empty.
                placeSelection.reservedSeats.toSortedMap().firstKey() == passengerIndex
            }).toDiscountInfo(text)
        }

    }

    private fun RefundStatus?.toDiscountInfo(discountText: Text): DiscountState? =
        when (this) {
            // Null and NotRefundable yield no state at all, while Refundable yields an explicit
            // NoDiscount.
            null, RefundStatus.NotRefundable -> null
            is RefundStatus.HasNonRefundable -> DiscountState.DiscountApplied(discountText, isAvailable)
            RefundStatus.Refundable -> DiscountState.NoDiscount
            RefundStatus.Unavailable -> DiscountState.DiscountUnavailable
        }

    abstract fun createHeaderItem(): PassengerItem

    abstract fun createAttachmentItem(
        attachmentId: ItemIndex,
        passenger: Passenger2,
        isAttachingToHostAvailable: Boolean,
    ): PassengerItem

    /**
     * A FreeChild gets the additional-free-child title only on a Grand route carriage with a
     * LUXURY compartment; any other tariff throws IllegalStateException.
     */
    protected fun buildTariffText(guestPassenger: Passenger2): Text = when
        (val tariff = selection.trainInfo.tariffs[guestPassenger.index]) {
        is AdditionalFreeChild -> Text.factory.ofResource(RailwayStrings.additionalFreeChildTariff)

        is FreeChild -> if (carriage.getCarriage(selection.routeInfo).carCarrier is CarriageKind.Grand
            && compartment.type == CarriageType.LUXURY) Text.factory.ofResource(RailwayStrings.additionalFreeChildTariff) else
            Text.factory.ofResource(RailwayStrings.freeChildTariff)

        else -> throw IllegalStateException("Доступно только для тарифа без места")
    }

    protected fun buildPlaceText(guestPassenger: Passenger2): Text = when
        (val tariff = selection.trainInfo.tariffs[guestPassenger.index]) {
        is AdditionalFreeChild -> Text.factory.ofResource(
            RailwayStrings.placeDescriptionLabel,
            Content.factory.ofResource(RailwayStrings.additionalFreeChildPlace)
        )

        is FreeChild -> Text.factory.ofResource(
            RailwayStrings.placeDescriptionLabel,
            Content.factory.ofResource(RailwayStrings.freeChildPlace)
        )

        else -> throw IllegalStateException("Доступно только для тарифа без места")
    }

    /**
     * compartmentGender is only checked for null; the result depends on the place's compartment
     * having gender ANY.
     */
    protected fun isGenderCompatible(place: RailwayPlace, compartmentGender: Gender?): Boolean {
        if (compartmentGender == null) return false
        val genders = compartment.getCompartment(place.compartmentNumber.value)?.gender
        if (genders != Gender.ANY) return false
        // Passengers failing isBirthdateValid form the first group, which decides whenever it is
        // non-empty. Example: first group {F}, second {M, F} gives count 1 and true; an empty
        // compartment gives 0 and false.
        val (childPassengers, othersPassengers) = getPassengersInPlace(place).partition {
            !carriage.isBirthdateValid(it.birthdate)
        }
        val genderChildrenCount = childPassengers.distinctBy { it.gender }.size
        val genderOthersCount = othersPassengers.distinctBy { it.gender }.size
        // Compatible when the relevant passenger group has exactly one gender
        val genderCount = when (genderOthersCount) {
            0 -> genderChildrenCount
            else -> when (genderChildrenCount) {
                0 -> genderOthersCount
                else -> genderChildrenCount
            }
        }
        return genderCount == 1
    }

    abstract fun createGuestItem(
        guestId: ItemIndex,
        guestPassenger: Passenger2,
        hostPassenger: Passenger2,
        isAttachingToHostAvailable: Boolean,
    ): PassengerItem

}
