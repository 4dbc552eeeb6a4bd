package app.cargo

import adapter.DiffItem.ItemIndex

/**
 * Действие с выбором формы
 * @property index номер формы
 */
internal class ItemIndexAction(
    val index: ItemIndex
) : AnimalItemAction
