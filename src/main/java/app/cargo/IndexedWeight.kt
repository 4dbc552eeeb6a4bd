/*
 * Action that pairs a list item index with a weight kept as text.
 */
package app.cargo

import adapter.DiffItem

internal class IndexedWeight(val index: DiffItem.ItemIndex, val weight: String) : AnimalItemAction
