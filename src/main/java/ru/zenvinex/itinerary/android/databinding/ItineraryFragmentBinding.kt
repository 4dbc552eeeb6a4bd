/*
 * Binds an already inflated itinerary screen: bind only wraps the view, and each field is looked
 * up with requireViewById while the binding is built. The upsell views are grouped in a nested
 * holder that is rooted at their own block.
 */
package ru.zenvinex.itinerary.android.databinding

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ru.zenvinex.R

/**
 * View binding of the itinerary screen's layout: the row list, the changes label and the
 * choose block with its upsell part.
 */
class ItineraryFragmentBinding private constructor(private val rootView: View) : ViewBinding {
    val recyclerView: RecyclerView = rootView.requireViewById(R.id.recyclerView)
    val changesTagLabel: TextView = rootView.requireViewById(R.id.changesTagLabel)
    val chooseBlock: View = rootView.requireViewById(R.id.chooseBlock)
    val chooseTitle: TextView = rootView.requireViewById(R.id.chooseTitle)
    val chooseButton: Button = rootView.requireViewById(R.id.chooseButton)
    /**
     * The nested holder looks up its views only beneath the upsell block, so its three IDs must
     * sit inside that block.
     */
    val upsaleBlock = UpsaleBlock(rootView.requireViewById(R.id.upsaleBlock))

    override fun getRoot(): View = rootView

    class UpsaleBlock(val root: View) {
        val upsaleCheckBox: CheckBox = root.requireViewById(R.id.upsaleCheckBox)
        val weightText: TextView = root.requireViewById(R.id.weightText)
        val diffPriceText: TextView = root.requireViewById(R.id.diffPriceText)
    }

    companion object {
        /**
         * Throws during construction if any required view is missing.
         */
        fun bind(view: View) = ItineraryFragmentBinding(view)
    }
}
