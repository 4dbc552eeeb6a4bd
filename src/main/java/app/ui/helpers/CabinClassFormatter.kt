/*
 * Maps a CabinClass to its localized name through Context.getString. Any class other than economy,
 * business or first yields null, so callers must handle a missing name.
 */
package app.ui.helpers

import android.content.Context
import ru.zenvinex.core.main.model.CabinClass
import text.DialogStrings

object CabinClassFormatter {

    fun Context.getCabinClassName(cabinClass: CabinClass): String? =
        when (cabinClass) {
            CabinClass.CLASS_ECONOMY -> getString(DialogStrings.ECONOMY)
            CabinClass.CLASS_BUSINESS -> getString(DialogStrings.BUSINESS)
            CabinClass.CLASS_FIRST -> getString(DialogStrings.FIRST)
            else -> null
        }
}
