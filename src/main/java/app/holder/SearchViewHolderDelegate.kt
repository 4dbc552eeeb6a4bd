/*
 * Builds the list delegate that turns ViewHolderDefaults items into search rows.
 */
package app.holder

import android.view.View
import app.lists.ui.DefaultActions
import app.lists.ui.ItemDelegate
import app.resources5.LayoutIds

/**
 * The holder factory discards the action callback it is given.
 */
fun createViewHolderDelegate() = ItemDelegate(
    itemClass = ViewHolderDefaults::class.java,
    itemLayoutRes = LayoutIds.searchItem,
    holderFactory = { view: View, _: (Any) -> Unit -> SearchViewHolder(view) },
    actionDispatcher = DefaultActions.defaultAction()
)
