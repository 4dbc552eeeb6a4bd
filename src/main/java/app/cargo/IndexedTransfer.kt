/*
 * Action that pairs a list item index with a chosen transfer type.
 */
package app.cargo

import adapter.DiffItem
import booking.form.TransferType

internal class IndexedTransfer(val index: DiffItem.ItemIndex, val transferType: TransferType) : AnimalItemAction
