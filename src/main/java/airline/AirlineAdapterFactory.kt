/*
 * Builds a list adapter that shows airline rows. The matcher picks which items the single delegate
 * handles, the inflater creates each row view, and the binder fills the name text and starts the
 * logo load by airline code. The click callback given to createAirlineAdapter is attached inside
 * the delegate block for each view holder before binding is set.
 */
package airline

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import ui.avia.loadAirlineLogo
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import app.lists.ui.ConcatDelegateAdapter
import app.lists.ui.setOnItemClickListener
import app.lists.ui.toDelegateList
import telmero.R
import ru.zenvinex.core.main.model.AirlineInterface

object AirlineAdapterFactory {

    @JvmStatic
    fun createAirlineAdapter(onAirlineClick: (AirlineInterface) -> Unit): ConcatDelegateAdapter<AirlineInterface> {
        return adapterDelegate<AirlineInterface, AirlineInterface>(
               R.layout.item_airline,
               on = AirlineMatcher,
               layoutInflater = AirlineViewHolderFactory,
               block = {
                   setOnItemClickListener(onAirlineClick)
                   bind(AirlineBinder(this))
               }
           ).toDelegateList()
    }

    /**
     * Only the item's type decides the match; the list and position are ignored, so every
     * AirlineInterface item goes to this delegate.
     */
    object AirlineMatcher : (Any?, List<*>, Int) -> Boolean {
        override fun invoke(item: Any?, list: List<*>, index: Int): Boolean = item is AirlineInterface
    }

    object AirlineViewHolderFactory : (ViewGroup, Int) -> View {
        /**
         * The view is not attached to the parent here, because the list attaches row views itself.
         */
        override fun invoke(parent: ViewGroup, layoutRes: Int): View =
            LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
    }

    private class AirlineBinder(private val holder: AdapterDelegateViewHolder<AirlineInterface>) : (List<Any?>) -> Unit {
        /**
         * The payload list is ignored, so every bind call fully rewrites the name and reloads the
         * logo.
         */
        override fun invoke(input: List<Any?>) {
            holder.itemView.findViewById<TextView>(R.id.airline_name)!!.text =
                holder.item.name
            holder.context.loadAirlineLogo(holder.item.code, holder.itemView.findViewById<ImageView>(R.id.airline_logo)!!)
        }
    }
}
