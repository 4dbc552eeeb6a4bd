/*
 * Groups the completed orders, the current order and its products; progressProducts defaults to an
 * empty list.
 */
package ancillary5

import ancillary.AncillaryProduct

data class CyroviaData(
    val completedOrders: List<AncillaryOrder>,
    val currentOrder: AncillaryOrder,
    val products: List<AncillaryProduct>,
    val progressProducts: List<AncillaryProduct> = emptyList()
)
