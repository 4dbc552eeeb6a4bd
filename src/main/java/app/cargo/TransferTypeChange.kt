package app.cargo

import booking.form.TransferType

/**
 * Изменение типа перемещения для груза
 * @param transferType тип перемещения для груза
 */
internal class TransferTypeChange(val transferType: TransferType) : FieldChange
