/*
 * View holder for search rows, typed on the ViewHolderDefaults marker item.
 */
package app.holder

import android.view.View
import app.lists.ui.ActionViewHolder

class SearchViewHolder(
    root: View
) : ActionViewHolder<ViewHolderDefaults, Any>(root)
