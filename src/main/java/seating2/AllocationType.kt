/*
 * Tells allocation on demand from allocation on a map; each variant passes its isSelectable flag
 * to the base constructor.
 */
package seating2

sealed class AllocationType(private val selectable: Boolean) {
    abstract val isSelectable: Boolean

    data class ByDemandAllocationType(
        override val isSelectable: Boolean,
    ) : AllocationType(isSelectable)

    data class MapAllocationType(
        override val isSelectable: Boolean,
    ) : AllocationType(isSelectable)
}
