/*
 * Groups several file descriptors under one uploader id as an UploadItem.
 */
package upload.model

import app.upload.FileDescriptor
import talderex.UploadItem

class FileBatch(
  val uploaderId: Int,
  val files: List<FileDescriptor>,
) : UploadItem
