package app.cargo

import adapter.DiffItem.ItemIndex

/**
 * Действие с вводом описания груза
 * @param index номер формы
 * @param description описание груза
 */
internal class DescriptionAction(
    val index: ItemIndex,
    val description: String
) : AnimalItemAction
