/*
 * Search bar content that holds a single text value.
 */
package app.search.ui

import app.core.text.Text

data class SearchBarText(val text: Text) : SearchBarContent {

    override fun toString(): String {
        return "SearchBarText(text=$text)"
    }
}
