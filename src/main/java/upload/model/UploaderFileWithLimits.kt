/*
 * Pairs an uploader's UploadFile with UploadLimits, unlike FileUploadRequest's FileDescriptor.
 */
package upload.model

import app.upload.UploadFile
import app.upload.UploadLimits
import talderex.UploadItem

class UploaderFileWithLimits(
  val uploaderId: Int,
  val uploaderFile: UploadFile,
  val limits: UploadLimits,
) : UploadItem
