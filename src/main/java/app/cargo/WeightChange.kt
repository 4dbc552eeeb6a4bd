package app.cargo

/**
 * Изменение веса груза
 * @param weight вес груза
 */
internal class WeightChange(val weight: Int?) : FieldChange
