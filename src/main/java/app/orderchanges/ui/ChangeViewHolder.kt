/*
 * Shows one change in a list row by placing the item's description in the row's subtitle.
 */
package app.orderchanges.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.lists.ui.ViewModelStoreViewHolder
import app.orderchanges.R
import app.viewbinding.LazyViewBinding
import ru.zenvinex.order_changes.ui.databinding.OrderChangesViewChangesItemBinding

class ChangeViewHolder(parent: ViewGroup) : ViewModelStoreViewHolder<ChangeItem>(
    parent, R.layout.order_changes_view_changes_item
) {

    /**
     * The binding is built from itemView the first time it is accessed.
     */
    private val binding by LazyViewBinding<RecyclerView.ViewHolder, OrderChangesViewChangesItemBinding> { viewHolder ->
        OrderChangesViewChangesItemBinding.bind(viewHolder.itemView)
    }

    override fun bindItem(item: ChangeItem) {
        // The base binding runs first. The description then uses the resources of the row's own
        // root view.
        super.bindItem(item)

        binding.root.subtitle = item.describe(binding.root.resources)
    }
}
