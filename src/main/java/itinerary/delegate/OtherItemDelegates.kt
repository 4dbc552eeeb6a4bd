package itinerary.delegate

import android.view.LayoutInflater
import itinerary.res.ItineraryLayouts
import itinerary2.ResultItem
import uc.c_2

/**
 * Адаптер для завершающего элемента направления.
 */
internal fun createOtherDelegate(): tc.c_2<List<ResultItem>> = c_2<ResultItem.DirectionFooterItem, ResultItem>(
    ItineraryLayouts.OTHER_ROW,
    { item, _, _ -> item is ResultItem.DirectionFooterItem },
    {},
    { parent, layoutId -> LayoutInflater.from(parent.context).inflate(layoutId, parent, false) },
)
