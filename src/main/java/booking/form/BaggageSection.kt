/*
 * AncillaryInfo section that groups Baggage items in its animals list.
 */
package booking.form

class BaggageSection(
  val animals: List<Baggage>
) : AncillaryInfo
