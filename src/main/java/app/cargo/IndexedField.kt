/*
 * Action that pairs a list item index with an error field.
 */
package app.cargo

import adapter.DiffItem

internal class IndexedField(val index: DiffItem.ItemIndex, val field: ErrorField) : AnimalItemAction
