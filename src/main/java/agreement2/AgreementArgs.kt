/*
 * Holds an agreement screen's title, text key and optional AgreementData.
 */
package agreement2

import app.booking.checkout.AgreementData

data class AgreementArgs(
  val title: String,
  val textKey: String,
  val data: AgreementData?
)
