/*
 * Row holder for the placeholder item, where a tap on the whole row or on its clear-filters button
 * dispatches ClearFilters through the dispatcher handed to the base holder.
 */
package app.booking.holder

import android.view.View
import android.widget.Button

import app.lists.ui.ActionViewHolder as BaseViewHolder
import app.resources5.ViewIds
import flightfilter.ClearFilters
import flightfilter.QuickFilterAction

class ActionViewHolder(root: View, dispatcher: (QuickFilterAction) -> Unit) :
    BaseViewHolder<PlaceholderHolder, QuickFilterAction>(root, dispatcher) {
    init {
        itemView.setOnClickListener { onItemClicked(it) }
        // The !! throws while the holder is being built if the inflated layout has no
        // clear-filters button.
        itemView.findViewById<Button>(ViewIds.clearFiltersButton)!!.setOnClickListener { onButtonClicked(it) }
    }

    private fun onItemClicked(it: View?) {
        dispatch(ClearFilters)
    }

    private fun onButtonClicked(it: View?) {
        dispatch(ClearFilters)
    }
}
