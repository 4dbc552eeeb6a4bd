/*
 * Action that pairs a list item index with a width kept as text.
 */
package app.cargo

import adapter.DiffItem

internal class IndexedWidth(val index: DiffItem.ItemIndex, val width: String) : AnimalItemAction
