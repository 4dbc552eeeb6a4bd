package app.adapters

import android.view.LayoutInflater
import app.core.DelegateItem
import app.ids2.FragmentLayouts
import changes.ChangesInfoCardItem

object AirlineDelegates {

    fun createAirlineDelegate(): tc.c_2<List<DelegateItem<*>>> {
        // Items are matched by type only. The layout is static, so the bind step has nothing to
        // do.
        return uc.c_2<ChangesInfoCardItem, DelegateItem<*>>(
            FragmentLayouts.airline,
            { item, _, _ ->
                item is ChangesInfoCardItem
            },
            {
                // nothing to bind
            },
            { viewGroup, i ->
                LayoutInflater.from(viewGroup.context).inflate(i, viewGroup, false)
            }
        )
    }
}
