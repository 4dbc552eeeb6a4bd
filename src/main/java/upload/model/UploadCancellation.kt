/*
 * Carries only an uploader id, with no file data, as an UploadItem.
 */
package upload.model

import talderex.UploadItem

class UploadCancellation(
  val uploaderId: Int,
) : UploadItem
