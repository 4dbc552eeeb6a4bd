/*
 * Pairs a filter id with its category type and display text, as a Serializable value.
 */
package app.filter2

import app.core.text.Text
import java.io.Serializable

data class FilterPickerItem(
    val filterId: FilterId,
    val categoryType: FilterCategoryType,
    val text: Text,
) : Serializable
