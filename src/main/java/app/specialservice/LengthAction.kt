/*
 * UiAction carrying the length as unparsed text for an item index.
 */
package app.specialservice

import adapter.DiffItem

class LengthAction(val index: DiffItem.ItemIndex, val length: String) : UiAction
