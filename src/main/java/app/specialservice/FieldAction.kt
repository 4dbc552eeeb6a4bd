/*
 * UiAction naming the SpecialServiceField it targets for an item index.
 */
package app.specialservice

import adapter.DiffItem

class FieldAction(
  val index: DiffItem.ItemIndex,
  val field: SpecialServiceField
) : UiAction
