/*
 * Integer weight and three dimensions, attached optionally to a FormService.
 */
package booking.form

class Measurement(
  val weight: Int,
  val length: Int,
  val width: Int,
  val height: Int
)
