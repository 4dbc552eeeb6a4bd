/*
 * Requests a special service for a passenger, with optional measurements and free text.
 */
package booking.form

class FormService(
  val passenger: FormPassenger,
  val type: SpecialServiceType,
  val measurement: Measurement?,
  val description: String
)
