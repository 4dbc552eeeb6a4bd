/*
 * Binds a change row's info text and its five change icons, all of them required, and inflates the
 * row layout to build the binding.
 */
package ru.zenvinex.itinerary.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ru.zenvinex.R

/**
 * View binding of an itinerary change row: its info text and the change icons.
 */
class ItineraryItemChangeBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * The lookups run as the properties initialize, so a missing ID throws from the constructor.
     */
    val info: TextView = rootView.requireViewById(R.id.info)
    val iconSmartSplit: ImageView = rootView.requireViewById(R.id.icon_smart_split)
    val iconChange: ImageView = rootView.requireViewById(R.id.icon_change)
    val iconTransitVisa: ImageView = rootView.requireViewById(R.id.icon_transit_visa)
    val iconNightFlight: ImageView = rootView.requireViewById(R.id.icon_night_flight)
    val iconChangeTransport: ImageView = rootView.requireViewById(R.id.icon_change_transport)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Inflates the row detached, using the parent only for layout params, then adds the root
         * when attachToParent is set. With a null parent nothing is added.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItineraryItemChangeBinding(inflater.inflate(R.layout.itinerary_item_change, parent, false))
                .also { if (attachToParent) parent?.addView(it.rootView) }
    }
}
