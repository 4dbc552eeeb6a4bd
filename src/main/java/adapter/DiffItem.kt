/*
 * List item contract: an ItemIndex identity, a content-equality check, and change payloads that
 * default to one EmptyPayload.
 */
package adapter

interface DiffItem {
    val id: ItemIndex

    fun isSameContentAs(other: DiffItem): Boolean

    fun getChanges(other: DiffItem): List<Payload> = listOf(Payload.EmptyPayload)

    data class ItemIndex(val groupIndex: Int = 0, val indexInGroup: Int = 0) :
        Comparable<ItemIndex> {
        // Orders by groupIndex first, then indexInGroup, so (1,0) sorts after (0,5).
        override fun compareTo(other: ItemIndex): Int =
            compareValuesBy(this, other, { it.groupIndex }, { it.indexInGroup })
    }
}
