/*
 * Correction action pairing a target item index with an ErrorField value, not a CorrectionField.
 */
package app.correction

import adapter.DiffItem.ItemIndex as ItemId

internal class UpdateFieldAction(val index: ItemId, val field: ErrorField) : CorrectionAction
