/*
 * Item delegate for holders that send no actions; its holder factory never receives the
 * dispatcher.
 */
package app.lists.ui

import android.view.View
import androidx.annotation.LayoutRes

class SimpleItemDelegate<I : Any, VH : ActionViewHolder<I, Any>>(
    itemClass: Class<I>,
    @LayoutRes itemLayoutRes: Int,
    holderFactory: (View) -> VH,
) : ItemDelegate<I, VH, Any>(
    itemClass,
    itemLayoutRes,
    holderFactory = { view, _ -> holderFactory(view) }
)
