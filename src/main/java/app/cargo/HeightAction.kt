package app.cargo

import adapter.DiffItem.ItemIndex

/**
 * Действие с вводом высоты упаковки груза
 * @param index номер формы
 * @param height высота упаковки груза
 */
internal class HeightAction(
    val index: ItemIndex,
    val height: String
) : AnimalItemAction
