/*
 * Holds the same three fields as FileUploadRequest but is a separate UploadItem type.
 */
package upload.model

import app.upload.FileDescriptor
import app.upload.UploadLimits
import talderex.UploadItem

class FileUploadRetry(
  val uploaderId: Int,
  val file: FileDescriptor,
  val limits: UploadLimits,
) : UploadItem
