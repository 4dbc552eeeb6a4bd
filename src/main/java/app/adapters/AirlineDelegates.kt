/*
 * Supplies an adapter delegate for a static airline card: it claims items that are
 * ChangesInfoCardItem, inflates the airline layout and binds no data.
 */
package app.adapters

import android.view.LayoutInflater
import app.core.DelegateItem
import app.ids2.FragmentLayouts
import changes.ChangesInfoCardItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate

object AirlineDelegates {

    fun createAirlineDelegate(): AdapterDelegate<List<DelegateItem<*>>> {
        // Inflating with attachToRoot false gives the row the parent's layout params, while the
        // list attaches the row itself.
        return adapterDelegate<ChangesInfoCardItem, DelegateItem<*>>(
            FragmentLayouts.airline,
            { item, _, _ ->
                item is ChangesInfoCardItem
            },
            block = {
                // nothing to bind
            },
            layoutInflater = { viewGroup, i ->
                LayoutInflater.from(viewGroup.context).inflate(i, viewGroup, false)
            }
        )
    }
}
