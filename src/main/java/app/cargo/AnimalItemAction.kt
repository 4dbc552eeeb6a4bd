package app.cargo

/**
 * Действие с элементом формы перевозки животного
 */
sealed interface AnimalItemAction
