package app.cargo

import booking.form.FormPassenger

/**
 * Изменение пассажира
 * @param passenger пассажир
 */
internal class PassengerChange(val passenger: FormPassenger) : FieldChange
