/*
 * Shows EmptyCell items with the day layout but binds nothing, so each such cell shows only what
 * the inflated layout shows by default.
 */
package calendar

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer
import app.core.DelegateItem
import ru.zenvinex.core.android.R

internal object EmptyCellDelegates {

    // Placeholder cells reuse the day layout and bind nothing.
    fun createEmptyCellDelegate(): AdapterDelegate<List<DelegateItem<*>>> = adapterDelegateLayoutContainer<EmptyCell, DelegateItem<*>>(
        R.layout.core_view_calendar_day_item,
        { item, _, _ -> item is EmptyCell }
    ) { }
}
