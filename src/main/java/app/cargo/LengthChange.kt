package app.cargo

/**
 * Изменение длины упаковки груза
 * @param length длина упаковки груза
 */
internal class LengthChange(val length: Int?) : FieldChange
