package app.cargo

import adapter.DiffItem.ItemIndex

/**
 * Действие с выбором пассажира из аккаунта
 * @property index номер формы
 */
internal class PassengerPickerAction(
    val index: ItemIndex
) : AnimalItemAction
