/*
 * Action that pairs a list item index with a length kept as text.
 */
package app.cargo

import adapter.DiffItem

internal class IndexedLength(val index: DiffItem.ItemIndex, val length: String) : AnimalItemAction
