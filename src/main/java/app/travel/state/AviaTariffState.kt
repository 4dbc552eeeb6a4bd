/*
 * Describes one fare option on screen, with value equality over all six fields. hashCode folds the
 * same fields with the usual multiplier of 31, so equal states hash alike.
 */
package app.travel.state

import fare.FareRecordId

class AviaTariffState(
    val id: FareRecordId,
    val titleName: String,
    val priceDifferenceText: String,
    val options: List<FareOption>,
    val isSelected: Boolean,
    val isChangeAvailable: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AviaTariffState) return false

        if (id != other.id) return false
        if (titleName != other.titleName) return false
        if (priceDifferenceText != other.priceDifferenceText) return false
        // This is List equality, so each FareOption pair is compared by reference, since
        // FareOption does not override equals.
        if (options != other.options) return false
        if (isSelected != other.isSelected) return false
        if (isChangeAvailable != other.isChangeAvailable) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + titleName.hashCode()
        result = 31 * result + priceDifferenceText.hashCode()
        result = 31 * result + options.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + isChangeAvailable.hashCode()
        return result
    }

    /**
     * Lists every field, in the same order as equals and hashCode.
     */
    override fun toString(): String =
        "AviaTariffState(id=$id, titleName=$titleName, priceDifferenceText=$priceDifferenceText, " +
                "options=$options, isSelected=$isSelected, isChangeAvailable=$isChangeAvailable)"
}
