/*
 * Holds the display texts for one carriage of a segment, from the carriage number and type string
 * resource to the carrier and train names, registered with the base item under ITEM_TYPE. equals
 * and hashCode cover all eight fields, segmentId included. isSameContentAs compares only the seven
 * display fields, so items for different segments with identical texts count as the same content.
 */
package seats

import adapter.DiffItem
import androidx.annotation.StringRes
import railway.item.SegmentAdapterItem
import ru.zenvinex.core.main.model.SegmentId

class CarriageDescriptionSeatsAdapterItem(
    private val segmentId: SegmentId,
    @StringRes val carriageTypeStringRes: Int,
    val carriageNumber: String,
    val carDescription: String,
    val serviceClassName: String,
    val carrierName: String,
    val trainNumber: String,
    val trainName: String,
)
    : SegmentAdapterItem(segmentId, ITEM_TYPE) {

    /**
     * Builds one Boolean per display field and returns true only when none of them is false; every
     * comparison runs before the check, and segmentId is left out. For example, if only trainName
     * differs, the list holds a single false and the result is false. Any other DiffItem type
     * yields false.
     */
    override fun isSameContentAs(other: DiffItem): Boolean {
        return when (other) {
            is CarriageDescriptionSeatsAdapterItem ->
                listOf(
                    carriageTypeStringRes == other.carriageTypeStringRes,
                    carriageNumber == other.carriageNumber,
                    carDescription == other.carDescription,
                    serviceClassName == other.serviceClassName,
                    carrierName == other.carrierName,
                    trainNumber == other.trainNumber,
                    trainName == other.trainName,
                ).none { !it }
            else -> false
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CarriageDescriptionSeatsAdapterItem) return false

        if (segmentId != other.segmentId) return false
        if (carriageTypeStringRes != other.carriageTypeStringRes) return false
        if (carriageNumber != other.carriageNumber) return false
        if (carDescription != other.carDescription) return false
        if (serviceClassName != other.serviceClassName) return false
        if (carrierName != other.carrierName) return false
        if (trainNumber != other.trainNumber) return false
        if (trainName != other.trainName) return false

        return true
    }

    /**
     * Folds each field in the same order as equals, as 31 * previous + field hash, so a field
     * added to equals needs the same step here to keep equal items hashing alike.
     */
    override fun hashCode(): Int {
        var result = segmentId.hashCode()
        result = 31 * result + carriageTypeStringRes.hashCode()
        result = 31 * result + carriageNumber.hashCode()
        result = 31 * result + carDescription.hashCode()
        result = 31 * result + serviceClassName.hashCode()
        result = 31 * result + carrierName.hashCode()
        result = 31 * result + trainNumber.hashCode()
        result = 31 * result + trainName.hashCode()
        return result
    }

    override fun toString(): String {
        return "CarriageDescriptionSeatsAdapterItem(segmentId=$segmentId, carriageTypeStringRes=$carriageTypeStringRes, carriageNumber=$carriageNumber, carDescription=$carDescription, serviceClassName=$serviceClassName, carrierName=$carrierName, trainNumber=$trainNumber, trainName=$trainName)"
    }

    companion object {
        const val ITEM_TYPE = 500
    }
}
