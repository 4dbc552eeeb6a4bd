/*
 * UiAction carrying the height as unparsed text for an item index.
 */
package app.specialservice

import adapter.DiffItem

class HeightAction(val index: DiffItem.ItemIndex, val height: String) : UiAction
