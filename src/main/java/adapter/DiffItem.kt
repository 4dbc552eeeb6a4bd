package adapter

interface DiffItem {
    val id: AdapterItemIndex

    fun isSameContentAs(other: DiffItem): Boolean

    /**
     * By default reports an unspecified change, so holders rebind fully.
     */
    fun getChanges(other: DiffItem): List<Payload> = listOf(Payload.EmptyPayload)

    data class AdapterItemIndex(val groupIndex: Int = 0, val indexInGroup: Int = 0) :
        Comparable<AdapterItemIndex> {
        // Orders by group first, so (0, 5) sorts before (1, 0).
        override fun compareTo(other: AdapterItemIndex): Int =
            compareValuesBy(this, other, { it.groupIndex }, { it.indexInGroup })
    }
}
