/*
 * Binds the passenger view's name, seat and price texts. It inflates the layout's rows straight
 * into the given parent, which then serves as the root.
 */
package ru.zenvinex.feature_cyrovia.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ru.zenvinex.R

/** View binding of cyrovia_view_passenger, whose rows are inflated straight into the passenger view. */
class CyroviaViewPassengerBinding private constructor(private val rootView: ViewGroup) : ViewBinding {
    /**
     * requireViewById throws when the ID is missing, so construction fails instead of leaving a
     * field unset.
     */
    val nameText: TextView = rootView.requireViewById(R.id.nameText)
    val seatText: TextView = rootView.requireViewById(R.id.seatText)
    val priceText: TextView = rootView.requireViewById(R.id.priceText)

    override fun getRoot(): ViewGroup = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): CyroviaViewPassengerBinding {
            // Attaches the rows to the parent, so the constructor's lookups find them there.
            inflater.inflate(R.layout.cyrovia_view_passenger, parent)
            return CyroviaViewPassengerBinding(parent)
        }
    }
}
