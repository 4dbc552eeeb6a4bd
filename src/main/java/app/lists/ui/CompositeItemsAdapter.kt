/*
 * List adapter that picks a delegate for each item of a mixed list.
 */
package app.lists.ui

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

open class CompositeItemsAdapter(vararg delegates: AdapterDelegate<List<Any>>) : ListDelegationAdapter<List<Any>>(*delegates) {
    init {
        // Starting empty keeps getAllItems from failing before the first replaceItems.
        items = listOf()
    }

    fun getAllItems(): List<Any> = super.getItems()!!

    fun replaceItems(items: List<Any>) {
        super.setItems(items)
    }
}
