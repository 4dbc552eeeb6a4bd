/*
 * Data-free singleton search result entry; toString returns its name.
 */
package app.search.ui

internal data object RzdTicketBannerItem : SearchResultItem {

    override fun toString(): String {
        return "RzdTicketBannerItem"
    }
}
