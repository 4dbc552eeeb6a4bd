/*
 * A wrapping flex row of selectable baggage options. Each option shows the bag weights and a
 * formatted price. setBaggages rebuilds all children from the list on every call. Tapping an
 * option that is not selected sends its child index to the listener.
 */
package ru.zenvinex.feature_cyrovia.baggage.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.baggage.describeBagWeights
import com.google.android.flexbox.FlexboxLayout
import app.cyrovia.CyroviaDependencies
import booking.baggage2.NotSpecifiedBaggageListViewItem
import selector.SelectableItemView

@SuppressLint("ViewConstructor")
class SelectorFlexLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FlexboxLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until a listener is set, and clicks do nothing until then. The click handler
     * reads this field when the click happens, so the listener may be set before or after
     * setBaggages.
     */
    private var selectionListener: ((Int) -> Unit)? = null

    private fun setViews(viewItems: List<View>) {
        removeAllViews()
        for (item: View in viewItems) {
            item.setOnClickListener {
                // Clicks on an option that is already selected are ignored. indexOfChild matches
                // the position in selectableBaggages, because the views are added in list order.
                if (!it.isSelected) selectionListener?.invoke(indexOfChild(it))
            }
            addView(item)
        }
    }

    fun setBaggages(state: NotSpecifiedBaggageListViewItem) {
        val items = ArrayList<View>()
        for (item in state.selectableBaggages) {
            val view = SelectableItemView(context)
            val bags = context.describeBagWeights(item.baggage.bags)
            view.setTitle(bags)
            val price =
                CyroviaDependencies.deps.paymentsRepository.formatPrice(item.baggage.price)
            view.setDescription(price)
            view.isSelected = item.isSelected
            items.add(view)
        }
        setViews(items)
    }

    fun setSelectionChangedListener(listener: (Int) -> Unit) {
        selectionListener = listener
    }
}
