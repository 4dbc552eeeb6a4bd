/*
 * Turns one passenger of a segment into a row item for the passenger parameters list, reading the
 * tariff from the selection's train info and the child check from the segment. There are two row
 * shapes: one that names another passenger as host, and one that carries the free-child
 * eligibility flag. SegmentItemsSource picks between them for each tariff.
 */
package app.seats.availability

import adapter.DiffItem.ItemIndex
import passenger2.Passenger2
import zalnotro.PassengerParamsSelectionAdapterItem
import zalnotro.PassengerParamsSelectionWithoutPlaceAdapterItem
import ru.zenvinex.core.main.utils.toSentenceCase
import seating2.ParameterizedSegmentSelection
import seating2.PassengerSegment

class PassengerRowMapper(
    private val segment: PassengerSegment,
    private val selection: ParameterizedSegmentSelection,
) {
    /**
     * Builds the row for a guest attached to hostPassenger. The row's id, name and tariff come
     * from the guest, and only the full name is taken from the host. The !! throws if the guest's
     * index has no tariff entry.
     */
    fun buildHostPassengerRow(
        guestPassenger: Passenger2,
        hostPassenger: Passenger2,
        isAttachingToHostAvailable: Boolean,
    ): PassengerParamsSelectionWithoutPlaceAdapterItem = PassengerParamsSelectionWithoutPlaceAdapterItem(
        id = ItemIndex(indexInGroup = guestPassenger.index.value),
        segmentId = selection.id,
        passengerIndex = guestPassenger.index,
        nameAndLastName = guestPassenger.surnameAndName,
        middleName = guestPassenger.middleName?.toSentenceCase(),
        tariff = selection.trainInfo.tariffs[guestPassenger.index]!!,
        hostPassengerName = hostPassenger.fullName,
        isHostSelectorEditable = isAttachingToHostAvailable,
    )

    /**
     * isFreeChildTariffAllowed comes from the segment's isChild check on the birthdate, not from
     * the passenger's current tariff.
     */
    fun buildGuestPassengerRow(
        passenger: Passenger2,
        isAttachingToHostAvailable: Boolean,
    ): PassengerParamsSelectionAdapterItem = PassengerParamsSelectionAdapterItem(
        id = ItemIndex(indexInGroup = passenger.index.value),
        segmentId = selection.id,
        passengerIndex = passenger.index,
        nameAndLastName = passenger.surnameAndName,
        middleName = passenger.middleName?.toSentenceCase(),
        tariff = selection.trainInfo.tariffs[passenger.index]!!,
        isFreeChildTariffAllowed = segment.isChild(passenger.birthdate),
        isAttachingToHostAvailable = isAttachingToHostAvailable,
    )
}
