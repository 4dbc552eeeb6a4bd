package app.cargo

import booking.form.CarryingType

/**
 * Изменение типа переноски
 * @param carryingType тип переноски
 */
internal class CarryingTypeChange(val carryingType: CarryingType) : FieldChange
