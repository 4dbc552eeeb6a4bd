package itinerary.delegate

import android.view.LayoutInflater
import itinerary.res.ItineraryLayouts
import itinerary2.ResultItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate

/**
 * Адаптер для простых строк в списке.
 */
internal fun createSimpleDelegate(): AdapterDelegate<List<ResultItem>> = adapterDelegate<ResultItem.DirectionDividerItem, ResultItem>(
    ItineraryLayouts.SIMPLE_ROW,
    { item, _, _ -> item is ResultItem.DirectionDividerItem },
    block = {},
    layoutInflater = { parent, layoutId -> LayoutInflater.from(parent.context).inflate(layoutId, parent, false) },
)
