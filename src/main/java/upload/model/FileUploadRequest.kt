/*
 * Asks to upload one file for an uploader under given UploadLimits.
 */
package upload.model

import app.upload.FileDescriptor
import app.upload.UploadLimits
import talderex.UploadItem

class FileUploadRequest(
  val uploaderId: Int,
  val file: FileDescriptor,
  val limits: UploadLimits,
) : UploadItem
