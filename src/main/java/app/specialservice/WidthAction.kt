/*
 * UiAction carrying the width as unparsed text for an item index.
 */
package app.specialservice

import adapter.DiffItem

class WidthAction(val index: DiffItem.ItemIndex, val width: String) : UiAction
