package itinerary.delegate

import android.view.LayoutInflater
import itinerary.res.ItineraryLayouts
import itinerary2.ResultItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate

/**
 * Адаптер для завершающего элемента направления.
 */
internal fun createOtherDelegate(): AdapterDelegate<List<ResultItem>> = adapterDelegate<ResultItem.DirectionFooterItem, ResultItem>(
    ItineraryLayouts.OTHER_ROW,
    { item, _, _ -> item is ResultItem.DirectionFooterItem },
    block = {},
    layoutInflater = { parent, layoutId -> LayoutInflater.from(parent.context).inflate(layoutId, parent, false) },
)
