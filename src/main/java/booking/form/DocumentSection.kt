/*
 * AncillaryInfo section carrying a birthdate, a description and tokens of uploaded attachments.
 */
package booking.form

import app.upload.FileToken
import java.util.Date

class DocumentSection(
  val birthdate: Date,
  val description: String,
  val attachmentTokens: List<FileToken>,
) : AncillaryInfo
