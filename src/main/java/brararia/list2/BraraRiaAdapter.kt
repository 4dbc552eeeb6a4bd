/*
 * Supplies list rows for price subscriptions, giving each new row the presenter provider and the
 * delete and favourite callbacks. submitItems stores one delete flag for the whole list before
 * handing over the items. On every bind that flag is pushed into the row ahead of the base
 * binding, so each row always lays out its delete area from the latest flag.
 */
package brararia.list2

import android.view.ViewGroup
import app.lists.ui.ItemAdapter
import app.lists.ui.ItemViewHolder
import app.subscription2.BraraRia2 as PriceSubscription
import app.brararia.BraraRiaPresenter
import javax.inject.Provider as a_2

internal class BraraRiaAdapter(
    private val braraRiaListItemViewModelFactory: a_2<BraraRiaPresenter>,
    private val onDelete: (PriceSubscription) -> Unit,
    private val onFavouriteChanged: (PriceSubscription) -> Unit,
) : ItemAdapter<PriceSubscription>() {

    /**
     * One flag shared by all rows, changed only through submitItems.
     */
    private var deleteEnabled = false

    override fun onBindViewHolder(holder: ItemViewHolder<PriceSubscription>, position: Int) {
        // The flag is set before the super call so the row already holds it when the base binding
        // runs.
        if (holder is BraraRiaViewHolder) {
            holder.setDeleteEnabled(deleteEnabled)
        }
        super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<PriceSubscription> {
        return BraraRiaViewHolder(
            parent = parent,
            braraRiaListItemViewModelFactory = braraRiaListItemViewModelFactory,
            onDelete = onDelete,
            onFavouriteChanged = onFavouriteChanged,
        )
    }

    fun submitItems(items: List<PriceSubscription>?, deleteEnabled: Boolean) {
        // Stored before setItems so rows bound for the new list see the new flag.
        this.deleteEnabled = deleteEnabled
        setItems(items)
    }
}
