package app.cargo

import adapter.DiffItem.ItemIndex
import booking.form.CarryingType

/**
 * Действие с выбором типа переноски
 * @param index номер формы
 * @param carryingType тип переноски
 */
internal class CarryingTypeAction(
    val index: ItemIndex,
    val carryingType: CarryingType
) : AnimalItemAction
