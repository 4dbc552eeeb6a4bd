/*
 * Holds the values for one railway passenger in payment details and gives them value semantics by
 * hand. Its equals, hashCode and toString each cover all seventeen constructor properties in
 * declaration order. A nullable property equals another only when both are null or both values are
 * equal. Every property is a val and the class has no copy function, so a change means building a
 * new instance.
 */
package payment.details.state

import app.booking.model.SeatNumber
import app.carriage.CarriageNumber
import app.core.text.Text

class PaymentDetailsRailwayPassengerState(
    val passengerFullName: String,
    val documentInfoText: Text,
    val railwayTicketTitleText: Text?,
    val carriageNumber: CarriageNumber?,
    val seats: Map<SeatNumber, Int>,
    val isChildWithoutPlace: Boolean,
    val passengerIndex: ru.zenvinex.core.main.model.PassengerIndex,
    val adultPassengerIndex: ru.zenvinex.core.main.model.PassengerIndex?,
    val tariffTitleText: Text?,
    val isTariffChanged: Boolean,
    val tariffPriceText: String,
    val agencyTaxesPriceText: String,
    val discountText: String,
    val brandName: String,
    val contactInfo: String,
    val beddingState: BeddingState?,
    val isRefundable: Boolean,
) {
    /**
     * Data class, so beddingState compares by value.
     */
    data class BeddingState(
        val isIncluded: Boolean,
        val priceText: String,
    )

    /**
     * Returns true for the same reference and false for null or another type. Otherwise it checks
     * the properties in turn and stops at the first mismatch. A property added to the constructor
     * must be added here and in hashCode too, or two states differing only in it would count as
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentDetailsRailwayPassengerState) return false

        if (passengerFullName != other.passengerFullName) return false
        if (documentInfoText != other.documentInfoText) return false
        if (railwayTicketTitleText != other.railwayTicketTitleText) return false
        if (carriageNumber != other.carriageNumber) return false
        /**
         * Map equality compares key-value pairs, so entry order does not matter.
         */
        if (seats != other.seats) return false
        if (isChildWithoutPlace != other.isChildWithoutPlace) return false
        if (passengerIndex != other.passengerIndex) return false
        if (adultPassengerIndex != other.adultPassengerIndex) return false
        if (tariffTitleText != other.tariffTitleText) return false
        if (isTariffChanged != other.isTariffChanged) return false
        if (tariffPriceText != other.tariffPriceText) return false
        if (agencyTaxesPriceText != other.agencyTaxesPriceText) return false
        if (discountText != other.discountText) return false
        if (brandName != other.brandName) return false
        if (contactInfo != other.contactInfo) return false
        if (beddingState != other.beddingState) return false
        if (isRefundable != other.isRefundable) return false

        return true
    }

    /**
     * Folds each property's hash into the result with the usual multiply-by-31 step, using 0 for
     * null, over exactly the fields equals checks, so equal states hash alike. With name hash h1
     * and document hash h2 the first two steps give 31 * h1 + h2, and Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = passengerFullName.hashCode()
        result = 31 * result + documentInfoText.hashCode()
        result = 31 * result + (railwayTicketTitleText?.hashCode() ?: 0)
        result = 31 * result + (carriageNumber?.hashCode() ?: 0)
        result = 31 * result + seats.hashCode()
        result = 31 * result + isChildWithoutPlace.hashCode()
        result = 31 * result + passengerIndex.hashCode()
        result = 31 * result + (adultPassengerIndex?.hashCode() ?: 0)
        result = 31 * result + (tariffTitleText?.hashCode() ?: 0)
        result = 31 * result + isTariffChanged.hashCode()
        result = 31 * result + tariffPriceText.hashCode()
        result = 31 * result + agencyTaxesPriceText.hashCode()
        result = 31 * result + discountText.hashCode()
        result = 31 * result + brandName.hashCode()
        result = 31 * result + contactInfo.hashCode()
        result = 31 * result + (beddingState?.hashCode() ?: 0)
        result = 31 * result + isRefundable.hashCode()
        return result
    }

    /**
     * Follows the data-class format, printing every property by name, the full name and contact
     * info included.
     */
    override fun toString(): String = "PaymentDetailsRailwayPassengerState(passengerFullName=$passengerFullName, documentInfoText=$documentInfoText, railwayTicketTitleText=$railwayTicketTitleText, carriageNumber=$carriageNumber, seats=$seats, isChildWithoutPlace=$isChildWithoutPlace, passengerIndex=$passengerIndex, adultPassengerIndex=$adultPassengerIndex, tariffTitleText=$tariffTitleText, isTariffChanged=$isTariffChanged, tariffPriceText=$tariffPriceText, agencyTaxesPriceText=$agencyTaxesPriceText, discountText=$discountText, brandName=$brandName, contactInfo=$contactInfo, beddingState=$beddingState, isRefundable=$isRefundable)"
}
