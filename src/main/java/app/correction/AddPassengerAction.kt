/*
 * Correction action that carries only the index of the item it targets.
 */
package app.correction

import adapter.DiffItem.ItemIndex as ItemId

internal class AddPassengerAction(val index: ItemId) : CorrectionAction
