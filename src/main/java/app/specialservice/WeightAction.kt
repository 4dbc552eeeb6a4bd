/*
 * UiAction carrying the weight as unparsed text for an item index.
 */
package app.specialservice

import adapter.DiffItem

class WeightAction(val index: DiffItem.ItemIndex, val weight: String) : UiAction
