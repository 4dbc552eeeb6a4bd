/*
 * Holds one serializable baggage filter option; by default it has FilterId.WithBaggage, the
 * BAGGAGE category, is unselected and is enabled.
 */
package app.filter2

import app.core.text.Text
import java.io.Serializable

data class BaggageParam(
    val name: Text,
    val filterId: FilterId = FilterId.WithBaggage,
    val categoryType: FilterCategoryType = FilterCategoryType.BAGGAGE,
    val isSelected: Boolean = false,
    val isEnabled: Boolean = true
) : Serializable
