/*
 * Diffable passenger-list row that carries only its index and group colour resource.
 */
package passenger

import adapter.DiffItem

data class PassengersStandardGroupNotPlacedAdapterItem(
    override val id: DiffItem.ItemIndex,
    override val groupColorRes: Int,
) : PassengerItem {

    override fun isSameContentAs(other: DiffItem): Boolean = this == other
}
