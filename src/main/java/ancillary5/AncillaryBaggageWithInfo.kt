/*
 * Pairs a list of baggage items with one BaggagesInfo and marks the pair as an AncEvent.
 */
package ancillary5

data class AncillaryBaggageWithInfo(
    val data: List<AncillaryItem.BaggageItem>,
    val info: BaggagesInfo
): AncEvent
