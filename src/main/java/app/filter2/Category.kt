/*
 * A serializable filter category with a title; it starts collapsed unless isExpanded is set.
 */
package app.filter2

import app.core.text.Text
import java.io.Serializable

data class Category(
    val type: FilterCategoryType,
    val title: Text,
    val isExpanded: Boolean = false
) : Serializable
