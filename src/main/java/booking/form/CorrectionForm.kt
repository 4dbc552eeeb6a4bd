/*
 * A request to correct one passenger field, with explanation and uploaded-file tokens.
 */
package booking.form

import app.upload.FileToken

class CorrectionForm(
  val passenger: FormPassenger,
  val correctionField: CorrectionField,
  val description: String,
  val attachmentTokens: List<FileToken>,
)
