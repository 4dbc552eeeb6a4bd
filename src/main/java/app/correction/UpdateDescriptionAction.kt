/*
 * Correction action pairing a target item index with the new description text.
 */
package app.correction

import adapter.DiffItem.ItemIndex as ItemId

internal class UpdateDescriptionAction(val index: ItemId, val description: String) : CorrectionAction
