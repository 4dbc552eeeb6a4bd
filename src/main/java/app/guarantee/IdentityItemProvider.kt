/*
 * Supplies each picker row's title by returning the string unchanged.
 */
package app.guarantee

import bottomsheet.list.ListSheetBehavior

internal class IdentityItemProvider : ListSheetBehavior.ItemViewAdapter<String> {
    override fun getTitle(item: String) = item
}
