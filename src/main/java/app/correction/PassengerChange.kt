/*
 * Payload holding the other model's passenger whenever the two passengers are unequal.
 */
package app.correction

import booking.form.FormPassenger

class PassengerChange(val passenger: FormPassenger) : CorrectionChange
