/*
 * AncillaryInfo section listing correction requests, one CorrectionForm per entry.
 */
package booking.form

class PassengersSection(
  val passengers: List<CorrectionForm>
) : AncillaryInfo
