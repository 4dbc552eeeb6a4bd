/*
 * Search bar content made of two text parts around an across-trip count.
 */
package app.search.ui

import app.core.text.Text

data class SearchBarComposite(
    val startPart: Text,
    val acrossTripCount: Int,
    val endPart: Text
) : SearchBarContent {

    override fun toString(): String {
        return "SearchBarComposite(startPart=$startPart, acrossTripCount=$acrossTripCount, endPart=$endPart)"
    }
}
