package app.cargo

/**
 * Изменение ширины упаковки груза
 * @param width ширина упаковки груза
 */
internal class WidthChange(val width: Int?) : FieldChange
