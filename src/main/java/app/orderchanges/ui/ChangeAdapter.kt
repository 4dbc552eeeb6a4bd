/*
 * Shows a fixed list of change items and creates a ChangeViewHolder for every view type.
 */
package app.orderchanges.ui

import android.view.ViewGroup
import app.lists.ui.ItemAdapter

internal class ChangeAdapter(items: List<ChangeItem>) : ItemAdapter<ChangeItem>(items) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ChangeViewHolder(parent)
}
