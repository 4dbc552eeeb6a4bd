/*
 * Stores a plurals resource id, its quantity and nullable arguments.
 */
package app.core.text

import androidx.annotation.PluralsRes

internal class QuantityText(
    @PluralsRes val resId: Int, val quantity: Int, val args: List<Content?>
) : Text
