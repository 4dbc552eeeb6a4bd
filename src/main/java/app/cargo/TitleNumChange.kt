package app.cargo

/**
 * Изменение порядкового номера
 * @param titleNum порядковый номер
 */
internal class TitleNumChange(val titleNum: Int?) : FieldChange
