/*
 * UiAction carrying the raw description text entered for an item index.
 */
package app.specialservice

import adapter.DiffItem

class DescriptionAction(val index: DiffItem.ItemIndex, val description: String) : UiAction
