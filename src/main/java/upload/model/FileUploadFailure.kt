/*
 * Pairs one uploader's file with the UploadError it failed with.
 */
package upload.model

import app.upload.FileDescriptor
import app.upload.UploadError
import talderex.UploadItem

class FileUploadFailure(
  val uploaderId: Int,
  val file: FileDescriptor,
  val error: UploadError,
) : UploadItem
