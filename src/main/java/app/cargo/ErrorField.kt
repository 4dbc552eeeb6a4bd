package app.cargo

/**
 * Изменяемые поля формы типов ошибок
 */
enum class ErrorField {
    /**
     * Вес груза
     */
    Weight,
    /**
     * Длина упаковки груза
     */
    Length,
    /**
     * Ширина упаковки груза
     */
    Width,
    /**
     * Высота упаковки груза
     */
    Height,
    /**
     * Описание груза
     */
    Description
}
