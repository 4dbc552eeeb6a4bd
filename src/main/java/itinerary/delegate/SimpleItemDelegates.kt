package itinerary.delegate

import android.view.LayoutInflater
import itinerary.res.ItineraryLayouts
import itinerary2.ResultItem
import uc.c_2

/**
 * Адаптер для простых строк в списке.
 */
internal fun createSimpleDelegate(): tc.c_2<List<ResultItem>> = c_2<ResultItem.DirectionDividerItem, ResultItem>(
    ItineraryLayouts.SIMPLE_ROW,
    { item, _, _ -> item is ResultItem.DirectionDividerItem },
    {},
    { parent, layoutId -> LayoutInflater.from(parent.context).inflate(layoutId, parent, false) },
)
