/*
 * Passenger names and optional passport number used by the booking forms.
 */
package booking.form

import ru.zenvinex.core.main.utils.toTitleCase

data class FormPassenger(
  val firstName: String,
  val lastName: String,
  val middleName: String,
  val passportNumber: String?
) {

  /**
   * Built once at construction, in last, first, middle order, each name title-cased.
   */
  val fullName =
    listOf(lastName, firstName, middleName).joinToString(separator = " ") { it.toTitleCase() }
}
