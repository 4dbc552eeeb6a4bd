package app.cargo

/**
 * Изменение высота упаковки груза
 * @param height высота упаковки груза
 */
internal class HeightChange(val height: Int?) : FieldChange
