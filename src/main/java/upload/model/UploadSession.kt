/*
 * Holds only an uploader id; same shape as UploadCancellation, but a separate type.
 */
package upload.model

import talderex.UploadItem

class UploadSession(
  val uploaderId: Int,
) : UploadItem
