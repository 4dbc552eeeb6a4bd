/*
 * One passenger's baggage item, with transfer and packing type, integer weight, dimensions and
 * description.
 */
package booking.form

class Baggage(
  val passenger: FormPassenger,
  val transferType: TransferType,
  val carryingType: CarryingType,
  val weight: Int,
  val length: Int,
  val width: Int,
  val height: Int,
  val description: String
)
