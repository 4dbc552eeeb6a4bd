/*
 * AncillaryInfo section listing special service requests as FormService entries.
 */
package booking.form

class ServicesSection(
  val services: List<FormService>
) : AncillaryInfo
