/*
 * Holds baggage purchase state: a blocked flag, an optional booking error, added and completed
 * counts, and the products in process. It extends AncillaryUtils.
 */
package ancillary5

import ancillary.BaggageAncillary
import ancillary3.AncBaggage

data class BaggagesInfo(
    val isBlocked: Boolean,
    val error: BookingErrorType?,
    val minBaggageToPurchase: AncBaggage?, // Минимальный размер багажа, необходимый к покупке
    val addedCount: Int,
    val completedCount: Int,
    val processProducts: List<BaggageAncillary>,
) : AncillaryUtils()
