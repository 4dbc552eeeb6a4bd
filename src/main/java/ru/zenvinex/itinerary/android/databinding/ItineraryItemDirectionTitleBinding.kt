/*
 * Binds a direction title row's title and detail texts, inflating the row and adding it to the
 * parent only on request.
 */
package ru.zenvinex.itinerary.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ru.zenvinex.R

/**
 * View binding of an itinerary direction's title row: its title and detail texts.
 */
class ItineraryItemDirectionTitleBinding private constructor(private val rootView: View) : ViewBinding {
    val title: TextView = rootView.requireViewById(R.id.title)
    val detail: TextView = rootView.requireViewById(R.id.detail)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * parent?.addView skips attaching when the parent is null, even if attachToParent is true.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItineraryItemDirectionTitleBinding(inflater.inflate(R.layout.itinerary_item_direction_title, parent, false))
                .also { if (attachToParent) parent?.addView(it.rootView) }
    }
}
